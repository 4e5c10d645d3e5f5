/*
 * Wires a tree of Hilt component objects: the root hands out retained components, each retained
 * component hands out activity components, and each activity component hands out fragment and view
 * model components through builders whose input must be set before build(). View models are made
 * on demand by ViewModelSupplier, which switches on an integer id and builds each view model with
 * fresh repositories, passing the application context where needed. The activity component gives
 * Hilt a set of view model class names plus a builder, and the view model component built from it
 * maps the same names to suppliers.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.comment.CommentRepository;
import app.editprofile.UserReferences;
import app.main.friends.FriendsRepository;
import app.home.data.HomeRepository;
import app.inbox.ChatRepository;
import app.newpost.NewPostRepository;
import app.notifications.CurrentUserNotifications;
import app.otherprofile.DatabaseRefs;
import app.report.firebase.ReportReferences;
import app.search.FirebaseUserSource;
import app.shop.ShopRepository;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solravex.PetmiAppApp;
import com.solravex.activity.HomeActivity;
import com.solravex.bookmarked.BookmarkedFragment;
import com.solravex.chat.ChatFragment;
import com.solravex.comment.CommentFragment;
import com.solravex.comment.CommentViewModel;
import com.solravex.editprofile.EditProfileFragment;
import com.solravex.editprofile.EditProfileViewModel;
import com.solravex.friend.FriendsFragment;
import com.solravex.friend.FriendsViewModel;
import com.solravex.home.HomeViewModel;
import com.solravex.inbox.InboxFragment;
import com.solravex.inbox.InboxViewModel;
import com.solravex.newpost.NewPostFragment;
import com.solravex.newpost.NewPostViewModel;
import com.solravex.notification.NotificationFragment;
import com.solravex.notification.repo.NotificationViewModel;
import com.solravex.otherprofile.OtherProfileFragment;
import com.solravex.otherprofile.ProfileViewModel;
import com.solravex.postdetail.PostDetailFragment;
import com.solravex.profile.ProfileFragment;
import com.solravex.report.ReportFragment;
import com.solravex.report.ReportUserFragment;
import com.solravex.report.viewmodel.ReportViewModel;
import com.solravex.search.SearchFragment;
import com.solravex.search.SearchViewModel;
import com.solravex.share.MentionedUserBottomSheet;
import com.solravex.shop.ShopFragment;
import com.solravex.shop.ShopViewModel;
import com.solravex.shop.addshopitem.AddShopItemFragment;
import com.solravex.shop.addshopitem.ShopPackagesFragment;
import com.solravex.shop.addshopitem.ShopRulesFragment;
import com.solravex.shop.detail.ShopDetailFragment;
import com.solravex.shop.myshop.MyShopFragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.facebook.appevents.AppEventsLogger;
import java.util.Map;

import javax.inject.Provider;
import java.util.Objects;

/**
 * Root component: it keeps the application module and is the parent that every child component
 * receives; it builds nothing until a child is requested or applicationContext() is called.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppComponent extends ApplicationComponentBase {
    // Reference to this instance, so builders created here receive the root component as their
    // parent.
    public final AppComponent component = this;

    // Source of the Application object; applicationContext() and getHiltInternalFactoryFactory() both read its
    // context.
    public final ApplicationContextModule applicationModule;

    // Only stores the module; no child component or dependency is built yet.
    public AppComponent(ApplicationContextModule applicationModuleParam) {
        this.applicationModule = applicationModuleParam;
    }

    // Returns at once: the application object receives no members from this component.
    @Override
    public void inject(PetmiAppApp petmiApp) {
        return;

    }

    // Looks the Application up through the module on every call instead of caching it, so
    // ViewModelSupplier cases 5, 9 and 10 each fetch it anew; the result is that Application's
    // getApplicationContext().
    public final Context applicationContext() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModule);
        // Fails with a NullPointerException carrying this message if the module yields no
        // Application, rather than failing later on getApplicationContext().
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application.getApplicationContext();

    }

    // Each call returns a new builder, and each build() on it makes a separate retained component
    // with its own lifecycle.
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new AppComponentBuilder(component);

    }

    public static final class AppComponentBuilder implements ActivityRetainedComponentBuilder {
        public final AppComponent appComponent;

        public AppComponentBuilder(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

        }

        /**
         * Needs no input besides the root component, so build() can be called right away.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent);
        }

    }

    // Retained component: holds the root component and a lifecycle object that is created once and
    // then reused; the activity builders it hands out carry both references.
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final AppComponent appComponent;

        public final ActivityRetainedComponentImpl retainedComponent = this;

        /**
         * After construction this is the DoubleCheck wrapper, so the first get() creates the
         * lifecycle and later calls return that same object.
         */
        public Provider retainedProvider;

        public ActivityRetainedComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            // The switch id 0 and both references are ignored by RetainedLifecycleProvider.
            Provider lifecycleProvider = new RetainedLifecycleProvider<>(appComponent, this, 0);
            // wrap the provider once; an already wrapped provider is used as it is
            this.retainedProvider = DoubleCheck.provider(lifecycleProvider);

        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The cast holds because the wrapped provider only ever returns the instance from
            // ActivityRetainedComponentManager_Lifecycle_Factory.
            return (ActivityRetainedLifecycle) retainedProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call; it must be given an activity before build().
            return new ActivityComponentBuilder(appComponent, retainedComponent);

        }

        /**
         * Every get() creates a new lifecycle instance, which is why ActivityRetainedComponentImpl
         * wraps it before use; the constructor arguments are discarded.
         */
        public static final class RetainedLifecycleProvider<T> implements Provider<T> {
            public RetainedLifecycleProvider(AppComponent appComponentParam,
                    ActivityRetainedComponentImpl retainedComponentParam, int switchIdParam) {
            }

            @Override
            public T get() {
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }

        /**
         * Call order is activity() then build(); the builder is not reset, so a second build()
         * makes another component for the same activity.
         */
        public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public final AppComponent appComponent;

            public final ActivityRetainedComponentImpl retainedComponent;

            /**
             * Null until activity() is called.
             */
            public Activity activity;

            public ActivityComponentBuilder(AppComponent appComponentParam,
                    ActivityRetainedComponentImpl retainedComponentParam) {
                this.appComponent = appComponentParam;
                this.retainedComponent = retainedComponentParam;

            }

            @Override
            public ActivityComponentBuilder activity(Activity activityParam) {
                // Rejects null with a NullPointerException and returns the builder for chaining.
                this.activity = Preconditions.checkNotNull(activityParam);
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Throws if activity() was never called; the activity is then passed on but not
                // stored by ActivityComponentImpl.
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(appComponent, retainedComponent, activity);
            }

        }

        /**
         * View model component: made by ViewModelComponentBuilder for each view model request, it
         * holds one supplier per supported view model and exposes them through
         * getHiltViewModelMap().
         */
        public static final class ViewModelComponentImpl extends ViewModelComponentBase {
            public final AppComponent appComponent;

            public final ActivityRetainedComponentImpl retainedComponent;

            public final ViewModelComponentImpl viewModelComponent = this;

            /**
             * Each supplier field here is set once in the constructor to a ViewModelSupplier with
             * its own switch id from 0 to 10.
             */
            public Provider<CommentViewModel> commentViewModelProvider;

            public Provider<EditProfileViewModel> editProfileViewModelProvider;

            public Provider<FriendsViewModel> friendsViewModelProvider;

            public Provider<HomeViewModel> homeViewModelProvider;

            public Provider<InboxViewModel> inboxViewModelProvider;

            public Provider<NewPostViewModel> newPostViewModelProvider;

            public Provider<NotificationViewModel> notificationViewModelProvider;

            public Provider<ProfileViewModel> profileViewModelProvider;

            public Provider<ReportViewModel> reportViewModelProvider;

            public Provider<SearchViewModel> searchViewModelProvider;

            public Provider<ShopViewModel> shopViewModelProvider;

            /**
             * The third argument, the saved-state handle, is accepted but not kept.
             */
            public ViewModelComponentImpl(AppComponent appComponentParam,
                    ActivityRetainedComponentImpl retainedComponentParam, SavedStateHandle retainedComponentParam2) {
                this.appComponent = appComponentParam;
                this.retainedComponent = retainedComponentParam;

                // Each switch id must match the case in ViewModelSupplier.get() that builds the
                // field's type: id 3 builds HomeViewModel, so giving homeViewModelProvider another
                // id would hand back a different class and fail with a ClassCastException where
                // the result is used.
                this.commentViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 0);

                this.editProfileViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 1);

                this.friendsViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 2);

                this.homeViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 3);

                this.inboxViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 4);

                this.newPostViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 5);

                this.notificationViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 6);

                this.profileViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 7);

                this.reportViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 8);

                this.searchViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 9);

                this.shopViewModelProvider = new ViewModelSupplier<>(appComponent, retainedComponent, viewModelComponent, 10);

            }

            /**
             * Maps each view model's fully qualified class name to its provider. The keys must
             * match the names listed in ActivityComponentImpl.getHiltInternalFactoryFactory(), or the factory
             * cannot find the provider.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // 11 equals the number of entries added below.
                ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
                // The order of entries does not matter for lookup; a repeated key would make
                // build() throw an IllegalArgumentException.
                builder.put("com.solravex.comment.CommentViewModel", commentViewModelProvider);
                builder.put("com.solravex.editprofile.EditProfileViewModel", editProfileViewModelProvider);
                builder.put("com.solravex.friend.FriendsViewModel", friendsViewModelProvider);
                builder.put("com.solravex.home.HomeViewModel", homeViewModelProvider);
                builder.put("com.solravex.inbox.InboxViewModel", inboxViewModelProvider);
                builder.put("com.solravex.newpost.NewPostViewModel", newPostViewModelProvider);
                builder.put("com.solravex.notification.repo.NotificationViewModel", notificationViewModelProvider);
                builder.put("com.solravex.otherprofile.ProfileViewModel", profileViewModelProvider);
                builder.put("com.solravex.report.viewmodel.ReportViewModel", reportViewModelProvider);
                builder.put("com.solravex.search.SearchViewModel", searchViewModelProvider);
                builder.put("com.solravex.shop.ShopViewModel", shopViewModelProvider);
                // A new map is built on every call, wrapping the same supplier objects.
                return builder.build();

            }

            /**
             * Keeps only the view model component, whose root component supplies the application
             * context; the first two constructor arguments are dropped.
             */
            @SuppressWarnings("unchecked")
            public static final class ViewModelSupplier<T> implements Provider<T> {
                public final ViewModelComponentImpl viewModelComponent;

                /**
                 * Selects the case in get(); valid values are 0 to 10.
                 */
                public final int switchId;

                public ViewModelSupplier(AppComponent appComponentParam,
                        ActivityRetainedComponentImpl retainedComponentParam,
                        ViewModelComponentImpl viewModelComponentParam, int switchIdParam) {
                    this.viewModelComponent = viewModelComponentParam;
                    this.switchId = switchIdParam;
                }

                @Override
                public T get() {
                    // No caching: every get() builds a new view model and new repositories, so
                    // view models never share a repository; case 0, for example, creates its own
                    // HomeRepository, separate from the one case 3 gives a HomeViewModel.
                    switch (switchId) {
                    case 0:  return (T) new CommentViewModel(new CommentRepository(), new HomeRepository());

                    case 1:  return (T) new EditProfileViewModel(new UserReferences());

                    case 2:  return (T) new FriendsViewModel(new FriendsRepository());

                    case 3:  return (T) new HomeViewModel(new HomeRepository());

                    case 4:  return (T) new InboxViewModel(new ChatRepository());

                    // Only cases 5, 9 and 10 need the application context, reached through the
                    // view model component's root.
                    case 5:  return (T) new NewPostViewModel(new NewPostRepository(viewModelComponent.appComponent.applicationContext()));

                    case 6:  return (T) new NotificationViewModel(new CurrentUserNotifications());

                    case 7:  return (T) new ProfileViewModel(new DatabaseRefs());

                    case 8:  return (T) new ReportViewModel(new ReportReferences());

                    // applicationContext() runs twice here, once for the analytics instance and
                    // once for the event logger.
                    case 9:  return (T) new SearchViewModel(new FirebaseUserSource(FirebaseAnalytics.getInstance(viewModelComponent.appComponent.applicationContext()), AppEventsLogger.newLogger(viewModelComponent.appComponent.applicationContext())));

                    case 10:  return (T) new ShopViewModel(new ShopRepository(viewModelComponent.appComponent.applicationContext(), FirebaseAnalytics.getInstance(viewModelComponent.appComponent.applicationContext())));

                    // Any id outside 0 to 10, such as 11, ends here with an AssertionError
                    // carrying the id.
                    default:  throw new AssertionError(switchId);
                    }
                }
            }

        }
    }

    // Activity component: keeps only the root and retained components, while the activity argument
    // is not stored; it serves the view model factory and fragment builders.
    public static final class ActivityComponentImpl extends ActivityComponentBase {
        public final AppComponent appComponent;

        public final ActivityRetainedComponentImpl retainedComponent;

        /**
         * Self reference handed to fragment builders, so fragment components can reach this
         * component's factory.
         */
        public final ActivityComponentImpl activityComponent = this;

        public ActivityComponentImpl(AppComponent appComponentParam,
                ActivityRetainedComponentImpl retainedComponentParam, Activity activityParam) {
            this.appComponent = appComponentParam;
            this.retainedComponent = retainedComponentParam;

        }

        /**
         * Builds a new factory on every call from the Application, the class-name set assembled
         * below and a fresh ViewModelComponentBuilder over this component's root and retained
         * components.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationModule);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // Names for the last five slots; the array size 11 below equals the six names set
            // directly plus these five.
            String[] laterKeys = {"com.solravex.notification.repo.NotificationViewModel",
                    "com.solravex.otherprofile.ProfileViewModel",
                    "com.solravex.report.viewmodel.ReportViewModel",
                    "com.solravex.search.SearchViewModel",
                    "com.solravex.shop.ShopViewModel"};
            com.google.common.base.Preconditions.checkArgument(true, "the total number of elements must fit in an int");
            Object[] keys = new Object[11];
            keys[0] = "com.solravex.comment.CommentViewModel";
            keys[1] = "com.solravex.editprofile.EditProfileViewModel";
            keys[2] = "com.solravex.friend.FriendsViewModel";
            keys[3] = "com.solravex.home.HomeViewModel";
            keys[4] = "com.solravex.inbox.InboxViewModel";
            keys[5] = "com.solravex.newpost.NewPostViewModel";
            // Copies laterKeys[0..4] into keys[6..10]; with fewer than five entries in laterKeys
            // this throws ArrayIndexOutOfBoundsException.
            System.arraycopy(laterKeys, 0, keys, 6, 5);
            // copyOf drops repeated names, so a duplicate would shrink the set below 11 without
            // any error.
            ImmutableSet<String> viewModelKeys = (ImmutableSet) ImmutableSet.copyOf(keys);
            // The builder lets the factory create a ViewModelComponentImpl for each view model
            // request.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModelKeys, new ViewModelComponentBuilder(appComponent, retainedComponent));

        }

        @Override
        public void injectActivity(HomeActivity activity) {
            // Returns at once; the activity receives no members from this component.
            return;

        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call; it must be given a fragment before build().
            return new FragmentComponentBuilder(appComponent, retainedComponent, activityComponent);

        }

        /**
         * Builder handed to the view model factory; savedStateHandle() must be called before
         * build() for each component.
         */
        public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
            public final AppComponent appComponent;

            public final ActivityRetainedComponentImpl retainedComponent;

            /**
             * Not set by the constructor; savedStateHandle() sets it before build().
             */
            public SavedStateHandle savedStateHandle;

            public ViewModelComponentBuilder(AppComponent appComponentParam,
                    ActivityRetainedComponentImpl retainedComponentParam) {
                this.appComponent = appComponentParam;
                this.retainedComponent = retainedComponentParam;

            }

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // Rejects null with a NullPointerException and returns the builder for chaining.
                this.savedStateHandle = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Throws if savedStateHandle() was never called; each build() makes a new
                // component, so all eleven suppliers are created again.
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                return new ActivityRetainedComponentImpl.ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle);
            }

        }

        /**
         * Call order is fragment() then build(); it carries the activity component so the fragment
         * component can delegate to it.
         */
        public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
            public final AppComponent appComponent;

            public final ActivityRetainedComponentImpl retainedComponent;

            public final ActivityComponentImpl activityComponent;

            /**
             * Null until fragment() is called.
             */
            public Fragment fragment;

            public FragmentComponentBuilder(AppComponent appComponentParam,
                    ActivityRetainedComponentImpl retainedComponentParam,
                    ActivityComponentImpl activityComponentParam) {
                this.appComponent = appComponentParam;
                this.retainedComponent = retainedComponentParam;
                this.activityComponent = activityComponentParam;

            }

            @Override
            public FragmentComponentBuilder fragment(Fragment fragmentParam) {
                this.fragment = Preconditions.checkNotNull(fragmentParam);
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Throws if fragment() was never called.
                Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
            }

        }
    }

    // Fragment component: keeps only the activity component; the root, retained component and
    // fragment arguments are not stored.
    public static final class FragmentComponentImpl extends FragmentComponentBase {
        public final ActivityComponentImpl activityComponent;

        public FragmentComponentImpl(AppComponent appComponentParam,
                ActivityRetainedComponentImpl retainedComponentParam,
                ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
            this.activityComponent = activityComponentParam;

        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates, so a fragment gets the same kind of factory as its activity, built afresh
            // on each call.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * This and every inject method below return at once; none of these fragments receives
         * members from this component.
         */
        @Override
        public void inject(EditProfileFragment fragment) {
            return;

        }

        @Override
        public void inject(InboxFragment fragment) {
            return;

        }

        @Override
        public void inject(ChatFragment fragment) {
            return;

        }

        @Override
        public void inject(OtherProfileFragment fragment) {
            return;

        }

        @Override
        public void inject(ProfileFragment fragment) {
            return;

        }

        @Override
        public void injectBottomSheet(MentionedUserBottomSheet fragment) {
            return;

        }

        @Override
        public void injectFriendsFragment(FriendsFragment fragment) {
            return;

        }

        @Override
        public void inject(CommentFragment commentFragment) {
            return;

        }

        @Override
        public void injectFragment(SearchFragment searchFragment) {
            return;

        }

        @Override
        public void inject(PostDetailFragment fragment) {
            return;

        }

        @Override
        public void inject(BookmarkedFragment fragment) {
            return;

        }

        @Override
        public void inject(ShopFragment fragment) {
            return;

        }

        @Override
        public void injectShopDetail(ShopDetailFragment fragment) {
            return;

        }

        @Override
        public void injectFragment(AddShopItemFragment fragment) {
            return;

        }

        @Override
        public void inject(ShopPackagesFragment fragment) {
            return;

        }

        @Override
        public void injectFragment(MyShopFragment fragment) {
            return;

        }

        @Override
        public void inject(ShopRulesFragment fragment) {
            return;

        }

        @Override
        public void injectFragment(NewPostFragment fragment) {
            return;

        }

        @Override
        public void inject(ReportUserFragment fragment) {
            return;

        }

        @Override
        public void inject(ReportFragment fragment) {
            return;

        }

        @Override
        public void inject(NotificationFragment fragment) {
            return;

        }
    }
}
