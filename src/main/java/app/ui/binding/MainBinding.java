/*
 * Abstract binding for the main screen: a DrawerLayout holding the included main_content layout
 * and a NavigationView. MainBindingImpl passes the included layout's own binding in as
 * includeMainView, so both can be invalidated and rebound together.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainBinding extends ViewDataBinding {

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final app.ui.binding.MainContentBinding includeMainView;
    public final com.google.android.material.navigation.NavigationView navView;

    public MainBinding(Object bindingComponent, View root, int localFieldCount
                                , androidx.drawerlayout.widget.DrawerLayout _drawerLayout
                                , app.ui.binding.MainContentBinding _mainContent
                                , com.google.android.material.navigation.NavigationView _navView) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = _drawerLayout;
        // includeMainView is a binding in its own right, not a view.
        this.includeMainView = _mainContent;
        this.navView = _navView;
    }
}
