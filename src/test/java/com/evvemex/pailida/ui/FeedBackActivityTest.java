/*
 * Robolectric tests for the about screen and the feedback conversation. The about test clicks each
 * row in turn and checks the clipboard, the toast and the started intents. The conversation tests
 * read replies through the reply list's adapter and check which side a reply sits on from its
 * RelativeLayout rules. Replies and contact info outlive one activity, so a freshly built instance
 * shows what an earlier one saved.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvemex.pailida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	@Test
	public void aboutShowsTheVersionCopiesSharesAndOpensFeedback() {
		FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		assertEquals("v1.0", ((TextView) activity.findViewById(R.id.feedback_layout_version)).getText().toString());

		activity.findViewById(R.id.feedback_layout_fuzhi2).performClick();
		ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
		// Both the clip label and the copied number are fixed by the activity, and the toast
		// confirms the copy.
		assertEquals("fuzhi2", clip.getDescription().getLabel().toString());
		assertEquals("987654321", clip.getItemAt(0).getText().toString());
		assertEquals("已复制了产品经理QQ号", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.feedback_layout_sendAPKlinear).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only checks that the shared text mentions app.apk, so the rest of the message may
		// change.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("app.apk"));

		activity.findViewById(R.id.feedback_layout_feedbacklinear).performClick();
		assertEquals(UMFeedBackActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Each call builds a new activity through its full lifecycle, which is how the tests prove
	 * that state survives one instance.
	 */
	private static UMFeedBackActivity openConversation() {
		return Robolectric.buildActivity(UMFeedBackActivity.class).setup().get();
	}

	private static TextView reply(UMFeedBackActivity activity, int position) {
		ListView list = activity.findViewById(R.id.umeng_fb_reply_list);
		// The row is inflated straight from the adapter with no recycled view, so this works
		// before the list lays out any children. The same id names the input box on the screen,
		// but searching inside the row finds the row's text.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.umeng_fb_reply_content);
	}

	private static int rule(TextView reply, int verb) {
		// Gives RelativeLayout.TRUE when the verb is set on the reply's text, and 0 when it is
		// not.
		return ((RelativeLayout.LayoutParams) reply.getLayoutParams()).getRule(verb);
	}

	@Test
	public void aTrimmedReplyIsSentShownOnTheRightAndKeptAfterReopening() {
		UMFeedBackActivity activity = openConversation();
		EditText content = activity.findViewById(R.id.umeng_fb_reply_content);
		// Blank input trims to nothing and must add no reply.
		content.setText("   ");
		activity.findViewById(R.id.umeng_fb_send).performClick();
		assertEquals(0, activity.replyAdapter.getCount());

		content.setText("  答案不对  ");
		activity.findViewById(R.id.umeng_fb_send).performClick();
		// Sending clears the box and stores the text trimmed, with the user's own reply aligned to
		// the right.
		assertEquals("", content.getText().toString());
		assertEquals("答案不对", reply(activity, 0).getText().toString());
		assertEquals(RelativeLayout.TRUE, rule(reply(activity, 0), RelativeLayout.ALIGN_PARENT_RIGHT));

		UMFeedBackActivity reopened = openConversation();
		assertEquals(1, reopened.replyAdapter.getCount());
		assertEquals("答案不对", reply(reopened, 0).getText().toString());
	}

	@Test
	public void aDeveloperReplyIsShownOnTheLeft() {
		// Commits a JSON replies array with dev set before the screen is built, so the
		// conversation opens with that one reply already present.
		com.c.b.e.store(RuntimeEnvironment.getApplication()).edit()
				.putString("replies", "[{\"text\":\"谢谢反馈\",\"date\":0,\"dev\":true}]").commit();
		TextView reply = reply(openConversation(), 0);
		assertEquals("谢谢反馈", reply.getText().toString());
		assertEquals(RelativeLayout.TRUE, rule(reply, RelativeLayout.ALIGN_PARENT_LEFT));
	}

	@Test
	public void theContactEntryHidesOnceContactInfoIsSaved() {
		UMFeedBackActivity activity = openConversation();
		View entry = activity.findViewById(R.id.umeng_fb_conversation_contact_entry);
		assertEquals(View.VISIBLE, entry.getVisibility());
		entry.performClick();
		Intent contact = shadowOf(activity).getNextStartedActivity();
		// The contact entry's recorded intent is replayed into its target activity, since
		// Robolectric does not start it.
		com.c.b.a_2 contactScreen = Robolectric.buildActivity(com.c.b.a_2.class, contact).setup().get();
		// The form is reached by position: the first child is the text field and the second is the
		// button that saves it, so reordering that layout breaks this test.
		ViewGroup form = (ViewGroup) ((ViewGroup) contactScreen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("qq 10001");
		form.getChildAt(1).performClick();
		assertTrue(contactScreen.isFinishing());

		// A new conversation reads the saved contact and hides the entry.
		assertEquals(View.GONE, openConversation().findViewById(R.id.umeng_fb_conversation_contact_entry).getVisibility());
	}
}
