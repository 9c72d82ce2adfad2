/*
 * Shows the second consent prompt, whose text links open the user agreement and privacy policy in
 * WebActivity and whose third link closes the host activity. initView opens the same multi-process
 * "user_notice" MMKV store and "privacy" key that PrivacyDialogFragment writes, so agreeing in
 * either dialog sets one shared flag. The click listeners read agreeCallback at click time: a null
 * callback means this dialog drives navigation itself, while a set callback hands the outcome back
 * to the caller. PrivacyDialogFragment creates this dialog and passes its callback in from its own
 * initView.
 */
package app.privacy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.base.AppViewModel;
import app.base.BaseDialogFragment;
import cn.sd.ld.databinding.ReminderAgainPrivacyFragmentDialogBinding;
import cn.sd.ld.ui.WebActivity;
import cn.sd.ld.ui.WelcomeActivity;
import cn.sd.ld.ui.widget.NoLeakDialog;

import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

import app.privacy.PrivacyDialogFragment.AgreeCallback;
import common.AppUtils;

public class ReminderDialogFragment extends BaseDialogFragment<ReminderAgainPrivacyFragmentDialogBinding, AppViewModel> {
    /**
     * Null selects the path where both buttons open WelcomeActivity; it is set through
     * setAgreeCallback, normally by PrivacyDialogFragment.
     */
    public AgreeCallback agreeCallback;
    public MMKV store;
    public static ReminderDialogFragment newInstance() {
        return new ReminderDialogFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.reminder_again_privacy_fragment_dialog;
    }

    @Override
    public Dialog createLoadingDialog() {
        return new NoLeakDialog(getContext(), R.style.MyLoadingDialog, getGravity(), true).setDialogFragment(this);
    }

    @Override
    public void initListener() {}

    @Override
    public void initData() {
        binding.tvYes.setOnClickListener(v -> {
            // 存储到本地
            store.encode( "privacy", true);
            // With no callback, agreeing opens WelcomeActivity and finishes the host activity
            // without calling dismiss(). With a callback, dismiss() follows onAgree().
            if (agreeCallback == null) {
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
                getActivity().finish();
            } else {
                agreeCallback.onAgree();
                dismiss();
            }
        });
        binding.tvNo.setOnClickListener(v -> {
            // Declining never writes the "privacy" flag. Without a callback it still continues to
            // WelcomeActivity, just as agreeing does; with one it only calls dismiss().
            if (agreeCallback == null) {
                startActivity(new Intent(getActivity(), WelcomeActivity.class));
                getActivity().finish();
            } else {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        store = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
        // Tapping outside cannot close the prompt, so the user has to press a button or follow the
        // exit link.
        getDialog().setCanceledOnTouchOutside(false);
        // The text must contain all three link keywords; if indexOf returns -1 for any of them,
        // setSpan below throws IndexOutOfBoundsException.
        String content = "如您不同意《用户服务协议》与《隐私政策》，我们将无法为您提供王子加速器App的完整功能，您可以选择使用仅游览模式或直接退出应用";
        applyLinkSpans(binding.tvContent, content);

    }


    /**
     * 为TextView设置链接. <br/>
     *
     * @param textView textview
     * @param content  完整内容
     */
    public void applyLinkSpans( TextView textView, String content) {
        SpannableString string = new SpannableString(content);
        ClickableSpan[] clickableSpans = new ClickableSpan[3];
        //需要设置链接的关键字
        int agreementStart = content.indexOf("《用户服务协议》");
        int privacyStart = content.indexOf("《隐私政策》");
        int exitStart = content.indexOf("直接退出应用");
        clickableSpans[0] = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", AppUtils.getPageUrl("serve.html"));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue, non-underlined text is applied on top of the default link paint, and all
                // three spans share this look.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        clickableSpans[1] = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", AppUtils.getPrivacyPolicyUrl());
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };
        // The exit link only finishes the host activity: it writes no flag and calls no callback,
        // and finishing the activity also destroys this dialog with it.
        clickableSpans[2] = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                getActivity().finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }
        };

        // For this content the agreement keyword starts at index 5 and is 8 characters, covering 5
        // to 13, the policy keyword covers 14 to 20, and the exit phrase covers 57 to 63, the last
        // six characters. Exclusive flags keep text typed at either edge out of the link.
        string.setSpan(clickableSpans[0], agreementStart, agreementStart + "《用户服务协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(clickableSpans[1], privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(clickableSpans[2], exitStart, exitStart + "直接退出应用".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, and
        // the links would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * The listeners read the field when clicked, so a callback set any time before a button press
     * takes effect.
     */
    public void setAgreeCallback(AgreeCallback agreeCallback) {
        this.agreeCallback = agreeCallback;
    }
}
