package app.home

import android.view.View
import com.solravex.activity.HomeActivity

/**
 * The toolbar's back arrow: goes up one destination in the home navigation graph.
 */
object BackNavigationClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        HomeActivity.navController?.navigateUp()
    }
}
