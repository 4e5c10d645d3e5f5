package app.listeners;

import app.bookmarks.BookmarkedFragmentInjector;
import app.chat.ChatFragmentInjector;
import app.comment.CommentFragmentInjector;
import app.listeners.core.CoreInjector;
import app.editprofile.EditProfileInjector;
import app.inbox.InboxInjector;
import app.mention.BottomSheetInjector;
import app.newpost.NewPostInjector;
import app.notification.NotificationFragmentInjector;
import app.otherprofile.OtherProfileFragmentInjector;
import app.postdetail.FragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.report.ReportFragmentInjector;
import app.report.ReportUserFragmentInjector;
import app.shop.ShopFragmentInjector;
import app.addshopitem.AddShopItemInjector;
import app.addshopitem.ShopPackagesInjector;
import app.addshopitem.ShopRulesInjector;
import app.shop.detail.ShopDetailInjector;
import app.myshop.MyShopFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component type: it groups every screen's injector interface under one
 * base, so a single implementation can serve them all. Adding a screen means adding its interface here.
 */
public abstract class FragmentComponentBase implements
        BookmarkedFragmentInjector,
        ChatFragmentInjector,
        CommentFragmentInjector,
        EditProfileInjector,
        CoreInjector,
        InboxInjector,
        NewPostInjector,
        NotificationFragmentInjector,
        OtherProfileFragmentInjector,
        FragmentInjector,
        ProfileFragmentInjector,
        ReportFragmentInjector,
        ReportUserFragmentInjector,
        app.search.FragmentInjector,
        BottomSheetInjector,
        ShopFragmentInjector,
        AddShopItemInjector,
        ShopPackagesInjector,
        ShopRulesInjector,
        ShopDetailInjector,
        MyShopFragmentInjector,
        FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
