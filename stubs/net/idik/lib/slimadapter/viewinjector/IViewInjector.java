// Stands in for net.idik.lib.slimadapter.viewinjector.IViewInjector (SlimAdapter library, not served):
// the view calls a SlimInjector makes on one row.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector image(int id, int res);

    IViewInjector clicked(int id, View.OnClickListener listener);

    IViewInjector visible(int id);

    IViewInjector invisible(int id);

    IViewInjector gone(int id);
}
