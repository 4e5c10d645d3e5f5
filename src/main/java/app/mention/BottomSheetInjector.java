/*
 * Declares the single injection entry point for MentionedUserBottomSheet.
 */
package app.mention;

import com.solravex.share.MentionedUserBottomSheet;

public interface BottomSheetInjector {
  void injectBottomSheet(MentionedUserBottomSheet bottomSheet);
}
