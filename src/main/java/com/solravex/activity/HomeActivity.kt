/*
 * Hosts the main signed-in screen. It inflates the layout binding, ties the bottom navigation and
 * the drawer to a navigation controller, and attaches live Firestore and Realtime Database
 * listeners for unread notifications, chats and the current user's node. Companion helpers switch
 * the toolbar between hidden, back-arrow and drawer modes, and they work on the activity passed to
 * them. The static navController is set in onCreate for them to share. Play Core update checks run
 * at start and on each resume, and a downloaded update brings up a restart snackbar. onDestroy
 * detaches the database listeners and the install-state listener by the handles saved when they
 * were attached.
 */
package com.solravex.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.home.BackNavigationClickListener
import app.home.BaseHomeActivity
import app.home.AppUpdateSuccessListener
import app.home.CurrentUserListener
import app.home.DestinationChangedListener
import app.home.RefreshClickListener
import app.home.UnreadChatsListener
import app.home.UnreadNotificationListener
import app.home.UserModelObserver
import app.ui.binding.ActivityHomeBinding
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.solravex.R
import com.solravex.friend.FriendsViewModel
import com.solravex.home.HomeViewModel
import app.home.HomeActivityClickListener
import app.home.HomeClickListeners

class HomeActivity : BaseHomeActivity() {


    /**
     * Created without locking, so it must first be read on the main thread, which onCreate does in
     * setContentView. Every later access returns the same inflated views that the companion
     * helpers change.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHomeBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so every request for HomeViewModel within it gets the same
     * instance. onCreate observes its current user.
     */
    val homeViewModel by viewModels<HomeViewModel>()
    private val friendsViewModel by viewModels<FriendsViewModel>()
    /**
     * Assigned in onCreate. onResume and onDestroy both read it, so they rely on onCreate having
     * run first.
     */
    lateinit var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager

    /**
     * Reacts only to the DOWNLOADED status, and other install states pass through with no effect.
     * It is registered in onActivityResult and unregistered in onDestroy.
     */
    private val installStateListener = com.google.android.play.core.install.InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar(this)
            }
        }

    /**
     * Kept only so onDestroy can detach the same Firestore listener. It stays null if the query
     * was never attached.
     */
    private var notificationRegistration: ListenerRegistration? = null
    private var chatListener: ValueEventListener? = null
    /**
     * Kept next to userListener because a Realtime Database listener is removed through a
     * reference to the path it was added on.
     */
    private var userReference: DatabaseReference? = null
    private var userListener: ValueEventListener? = null


    companion object {

        var updateChecked = false
        /**
         * Hides the app bar, the toolbar, the bottom navigation and every header icon, and locks
         * the drawer closed. The content is left with no toolbar controls and no way to swipe the
         * drawer open.
         */
        fun hideAppBar(activity: HomeActivity) {
            activity.binding.mainBinding.titleText.visibility = View.GONE
            activity.binding.mainBinding.logoImage.visibility = View.GONE
            activity.binding.mainBinding.appBar.visibility = View.GONE
            activity.binding.mainBinding.toolbar.visibility = View.GONE
            activity.binding.mainBinding.bottomNav.visibility = View.GONE
            activity.binding.mainBinding.avatarImage.visibility = View.GONE
            activity.binding.mainBinding.backImage.visibility = View.GONE
            activity.binding.mainBinding.subtitleText.visibility = View.GONE
            activity.binding.navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        /**
         * Back-arrow mode shows the toolbar with the given title and hides the bottom navigation
         * and side icons. It also locks the drawer closed, so the arrow is the only navigation
         * control in the bar.
         */
        fun showBackTitleBar(activity: HomeActivity, title: String) {
            activity.binding.mainBinding.titleText.visibility = View.VISIBLE
            activity.binding.mainBinding.logoImage.visibility = View.GONE
            activity.binding.mainBinding.appBar.visibility = View.VISIBLE
            activity.binding.mainBinding.toolbar.visibility = View.VISIBLE
            activity.binding.mainBinding.bottomNav.visibility = View.GONE
            activity.binding.mainBinding.avatarImage.visibility = View.GONE
            activity.binding.mainBinding.backImage.visibility = View.GONE
            activity.binding.mainBinding.subtitleText.visibility=View.GONE
            activity.binding.navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            with(activity.binding.mainBinding) {
                toolbar.navigationIcon = ResourcesCompat.getDrawable(
                    activity.resources,
                    R.drawable.ic_baseline_keyboard_backspace_24,
                    activity.theme
                )
                this.titleText.text = title
                activity.binding.mainBinding.subtitleText.visibility=View.GONE
                toolbar.setNavigationOnClickListener(BackNavigationClickListener)
            }
        }

        /**
         * Drawer mode shows the bottom navigation and the backImage icon and unlocks the drawer.
         * setTitleWithDrawer then replaces the icon and click handler that showBackTitleBar may
         * have set, so switching modes in either order leaves the toolbar consistent.
         */
        fun showDrawerTitleBar(activity: HomeActivity, title: String) {
            activity.binding.mainBinding.titleText.visibility = View.VISIBLE
            activity.binding.mainBinding.logoImage.visibility = View.GONE
            activity.binding.mainBinding.appBar.visibility = View.VISIBLE
            activity.binding.mainBinding.bottomNav.visibility = View.VISIBLE
            activity.binding.mainBinding.toolbar.visibility = View.VISIBLE
            activity.binding.mainBinding.avatarImage.visibility = View.GONE
            activity.binding.mainBinding.subtitleText.visibility=View.GONE
            activity.binding.mainBinding.backImage.visibility = View.VISIBLE
            activity.binding.navigationDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            activity.setTitleWithDrawer(title)
        }
        /**
         * Set in onCreate from the NavHostFragment. It is null until then, so any caller reading
         * it earlier gets null.
         */
        @JvmField
        var navController: NavController? = null

        /**
         * Method responsible for opening the custom chrome tab
         * @param activity is the activity that opens the tab
         * @param url is the address of the web page that is to be opened into the custom chrome tab
         */
        @JvmStatic
        fun openCustomTab(activity: HomeActivity, url: String) {



            // Builds a plain ACTION_VIEW intent carrying Custom Tabs extras under their string
            // keys. A browser that supports Custom Tabs can show the page as a tab, while any
            // other handler simply opens the URL.
            val builder = Intent(Intent.ACTION_VIEW)

            val extras = Bundle()
            // The session extra must be present, even as a null binder, for the browser to treat
            // the intent as a Custom Tabs request.
            extras.putBinder("android.support.customtabs.extra.SESSION", null)

            builder.putExtras(extras)
            builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                ContextCompat.getColor(activity, R.color.colorAccent))
            // Fade animation for entering the tab, passed to startActivity below. A second bundle
            // built the same way is stored as the exit animation.
            val animationBundle = ActivityOptions.makeCustomAnimation(activity,
                android.R.anim.fade_in,
                android.R.anim.fade_out).toBundle()
            builder.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", true)
            builder.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY",
                1)
            builder.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                ActivityOptions.makeCustomAnimation(activity,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle())
            builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            // Uri.parse does no validation, so whatever string is given becomes the intent data.
            builder.data = Uri.parse(url)

            ContextCompat.startActivity(activity, builder, animationBundle)
        }

        /**
         * LENGTH_INDEFINITE keeps the snackbar up until the user taps RESTART, which
         * RefreshClickListener handles, or it is dismissed. Both the install-state listener and
         * onResume call this, so it can be shown more than once.
         */
        private fun showUpdateSnackbar(activity: HomeActivity) {
            with(activity.binding.root) {
                val snackbar = Snackbar.make(this,
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE)
                with(snackbar) {
                    setAction("RESTART", RefreshClickListener(activity))
                    setActionTextColor(activity.resources.getColor(R.color.yellowColor))
                }
                snackbar.show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so the activity is created with the light configuration
        // already in place.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState)
        // Reading binding here inflates it for the first time.
        setContentView(binding.root)


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) {}
        // The cast throws if nav_host_fragment is not a NavHostFragment. navController must be set
        // before the bottom-nav setup and the destination listener below, since both use it with
        // !!.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.mainBinding.bottomNav.apply {
            setupWithNavController(navController!!)
        }

        /*******
         * Update checking
         */
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this)

        // Returns a task that delivers the update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The update info is fetched once here and AppUpdateSuccessListener decides what to do
        // with it. onResume queries again for an update that has already been downloaded.
        appUpdateInfoTask.addOnSuccessListener(AppUpdateSuccessListener(this@HomeActivity))

        // Observation follows this activity's lifecycle, so UserModelObserver only receives values
        // while the activity is started.
        homeViewModel.getCurrentUser()
            .observe(
                this,
                UserModelObserver(this)
            )


        Log.e("Notification_Count", "getUnreadNotification:Called")

        // Needs a signed-in user, because currentUser!! throws if there is none. The query selects
        // this user's unread notifications, newest first, and UnreadNotificationListener receives
        // every snapshot change until onDestroy removes the registration.
        notificationRegistration = FirebaseFirestore.getInstance().collection("Notifications").whereEqualTo("receiverID", FirebaseAuth.getInstance().currentUser!!.uid).whereEqualTo("read", false)
            .orderBy("timeStamp", Query.Direction.DESCENDING)
            .addSnapshotListener(UnreadNotificationListener(this))


        // The listener sits on the whole Chat node, so any change below it fires
        // UnreadChatsListener with the full subtree. onDestroy removes it through a fresh
        // reference to the same path, which works because Realtime Database matches listeners by
        // path.
        val chatReference =
            FirebaseDatabase.getInstance().getReference("Chat")

        chatListener = chatReference.addValueEventListener(UnreadChatsListener(this))

        // Adding a destination listener calls it at once with the current destination, if there is
        // one. By that point the toolbar is already the action bar.
        setSupportActionBar(binding.mainBinding.toolbar)
        navController!!.addOnDestinationChangedListener(
            DestinationChangedListener(
                this@HomeActivity)
        )

        binding.mainBinding.backImage.setOnClickListener(HomeClickListeners.NOTIFICATION)

        // The integer selects which action the shared HomeActivityClickListener performs. The same
        // class serves the drawer header entries and the avatar.
        binding.headerBinding.aboutUsText.setOnClickListener(HomeActivityClickListener(2, this))


        binding.headerBinding.privacyPolicyTextView.setOnClickListener(HomeActivityClickListener(3, this))

        binding.headerBinding.shareText.setOnClickListener(HomeActivityClickListener(4, this))
        binding.headerBinding.profileText.setOnClickListener(HomeActivityClickListener(5, this))


        binding.mainBinding.avatarImage.setOnClickListener(HomeActivityClickListener(6, this))
        binding.headerBinding.bookmarkedText.setOnClickListener(HomeActivityClickListener(7, this))
        binding.contentBinding.backImage.setOnClickListener(HomeClickListeners.EDIT_PROFILE)
        binding.headerBinding.myShopText.setOnClickListener(HomeClickListeners.SHOP)
        binding.headerBinding.friendsText.setOnClickListener(HomeActivityClickListener(0, this))
        binding.headerBinding.contactUsText.setOnClickListener(HomeActivityClickListener(1, this))


        Log.e("getMyData", ": Called")
        // Also needs a signed-in user. The listener stays attached to this user's node until
        // onDestroy removes it.
        userListener = FirebaseDatabase.getInstance().reference.child("Users")
            .child(FirebaseAuth.getInstance().currentUser!!.uid)
            .also { userReference = it }
            .addValueEventListener(CurrentUserListener())

    }

    /**
     * Only the toolbar's home item is handled, and it opens the drawer from the start edge.
     * Returning false for any other item lets default handling continue.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                binding.navigationDrawer.openDrawer(GravityCompat.START)
                true
            }
            else -> false
        }
    }

    /**
     * Checks again on each resume, so a download that finished while the app was in the background
     * still shows the restart snackbar. The result arrives asynchronously through the success
     * listener.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                    showUpdateSnackbar(this)
                }
            }
    }

    /**
     * Detaches listeners by the handles saved in onCreate and onActivityResult before calling
     * super. The ?. calls skip any handle that is still null.
     */
    override fun onDestroy() {
        notificationRegistration?.remove()
        chatListener?.let { FirebaseDatabase.getInstance().getReference("Chat").removeEventListener(it) }
        userListener?.let { userReference?.removeEventListener(it) }
        appUpdateManager.unregisterListener(installStateListener)
        super.onDestroy()
    }



    /**
     * Shows the drawer icon on the toolbar, which opens the drawer, and sets the toolbar title
     * @param title is the text shown in the toolbar
     */
    fun setTitleWithDrawer(title: String) {

        // Overrides any back-arrow icon and click handler left by showBackTitleBar, so the
        // navigation button opens the drawer from the start edge.
        binding.mainBinding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources,
            R.drawable.ic_drawer_icon,
            theme)
        binding.mainBinding.toolbar.setNavigationOnClickListener {
            binding.navigationDrawer.openDrawer(GravityCompat.START)
        }
        binding.mainBinding.titleText.text = title
        binding.mainBinding.subtitleText.visibility=View.GONE

    }


    /**
     * Only request code 1000 is acted on. A RESULT_OK registers the install-state listener so the
     * snackbar appears once the download finishes, and any other result leaves it unregistered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        /*
                Listens for the install state once the update flow was accepted.
             */
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                appUpdateManager.registerListener(installStateListener)

            }
        }

    }

}
