/*
 * Builds agreement and privacy-policy notices as SpannableStrings in which the two policy phrases
 * are colored and clickable. Each builder loads a base sentence and the two phrases from string
 * resources, optionally filling in the app name, and hands them to applyLinkSpans, which finds
 * each phrase and attaches a color span, a click span and a no-underline span. The first listener
 * passed serves the user agreement phrase and the second the privacy policy phrase.
 */
package com.privinix.xxkt.module.helper;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorRes;

import com.privinix.xxkt.R;

import java.text.MessageFormat;

import app.common.ResourceUtils;

/**
 * 富文本构造类
 */
public class SpannableHelper {
    public static SpannableHelper instance;

    public static SpannableHelper getInstance() {
        if (instance == null) {
            synchronized (SpannableHelper.class) {
                if (instance == null) {
                    instance = new SpannableHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 创建用户协议和隐私政策的链接文本
     */
    public SpannableString buildAgreementText(View.OnClickListener... listeners) {
        // The phrases must appear verbatim in the sentence resource; a phrase that is not found
        // stays plain text.
        String string = ResourceUtils.getString(R.string.user_agreement_and_privacy_policy);
        String userAgreement = ResourceUtils.getString(R.string.user_agreement);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy);
        return applyLinkSpans(string, userAgreement, privacyPolicy, listeners);
    }

    /**
     * 创建带应用名称的协议提示文本
     */
    public SpannableString buildAgreementSignedText(View.OnClickListener... listeners) {
        String string = ResourceUtils.getString(R.string.agreement_tips);
        String appName = ResourceUtils.getString(R.string.app_name);
        // MessageFormat fills placeholders {0} and {1} with the app name; single quotes in the
        // resource act as MessageFormat quote marks.
        String message = MessageFormat.format(string, appName, appName);
        String userAgreement = ResourceUtils.getString(R.string.user_agreement_signed);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy_signed);
        return applyLinkSpans(message, userAgreement, privacyPolicy, listeners);
    }

    /**
     * 创建带应用名称的协议更新提示文本
     */
    public SpannableString buildAgreementUpdateText(View.OnClickListener... listeners) {
        // Same as buildAgreementSignedText but with the update notice as the base sentence.
        String string = ResourceUtils.getString(R.string.agreement_update_tips);
        String appName = ResourceUtils.getString(R.string.app_name);
        String message = MessageFormat.format(string, appName, appName);
        String userAgreement = ResourceUtils.getString(R.string.user_agreement_signed);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy_signed);
        return applyLinkSpans(message, userAgreement, privacyPolicy, listeners);
    }

    /**
     * 创建同意用户协议和隐私政策的链接文本
     */
    public SpannableString buildAgreeText(View.OnClickListener... listeners) {
        String string = ResourceUtils.getString(R.string.agree_user_agreement_and_privacy_policy);
        String userAgreement = ResourceUtils.getString(R.string.user_agreement);
        String privacyPolicy = ResourceUtils.getString(R.string.privacy_policy);
        return applyLinkSpans(string, userAgreement, privacyPolicy, listeners);
    }

    /**
     * 创建一个为普通文本含有超链接的富文本
     */
    public final SpannableString applyLinkSpans(String baseString, String userAgreement, String privacyPolicy, View.OnClickListener... listeners) {
        // Returns null for a null or empty base sentence, so callers must handle null.
        if (TextUtils.isEmpty(baseString)) return null;
        SpannableString spannableString = new SpannableString(baseString);
        if (!TextUtils.isEmpty(userAgreement)) {
            // Only the first occurrence is marked; a phrase of length 4 found at index 5 gets
            // spans over indexes 5 to 9 with 9 excluded, and EXCLUSIVE_EXCLUSIVE keeps them from
            // growing when text is inserted at either edge.
            int startIndex = baseString.indexOf(userAgreement);
            int endIndex = startIndex + userAgreement.length();
            if (startIndex != -1 && endIndex != -1) {
                //设置文字的前景色
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without a listener for this phrase the text is colored but not clickable;
                // ClickableSpan clicks fire only where the TextView uses a movement method such as
                // LinkMovementMethod.
                if (listeners != null && listeners.length > 0) {
                    spannableString.setSpan(new ListenerSpan(listeners[0]), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(privacyPolicy)) {
            int startIndex = baseString.indexOf(privacyPolicy);
            int endIndex = startIndex + privacyPolicy.length();
            if (startIndex != -1 && endIndex != -1) {
                //设置文字的前景色
                spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.text_blue)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second listener is used only when at least two were passed.
                if (listeners != null && listeners.length > 1) {
                    spannableString.setSpan(new ListenerSpan(listeners[1]), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Despite extending UnderlineSpan, its draw step paints the text in the color resource held in
     * color and turns underlining off.
     */
    public static class NoUnderlineSpan extends UnderlineSpan {
        @ColorRes
        public int color = R.color.text_blue;

        @Override
        public void updateDrawState(TextPaint ds) {
            // The field holds a resource id that is resolved on every draw, so changing it takes
            // effect at the next redraw.
            ds.setColor(ResourceUtils.getResources().getColor(color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Forwards the span click to a plain View.OnClickListener so callers can pass ordinary
     * listeners; it sets no draw state of its own.
     */
    public static class ListenerSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public ListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }
    }
}
