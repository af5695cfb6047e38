/*
 * Shows a consent dialog with no title bar that cannot be cancelled by the back key or by a touch
 * outside. onCreateView builds the sentence with "Privacy Policy" styled as a link and wires the
 * views: tapping the sentence opens PrivacyPolicyActivity, and the two buttons report disagree or
 * agree through mPrivacyPolicyInterface. The buttons do not dismiss the dialog, so the host that
 * gets the callback decides what comes next.
 */
package com.quaberio.fragments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quaberio.ebsfm.R;
import com.quaberio.main.PrivacyPolicyActivity;

public class PrivacyPolicyDialog extends DialogFragment {

	/**
	 * Host callback; agree is true from btnSetuju and false from btnTidakSetuju.
	 */
	public interface PrivacyPolicyInterface{
		void onPrivacyPolicyAction(boolean agree);
	}
	/**
	 * The host must assign this before either button is tapped, since both click handlers call it
	 * without a null check.
	 */
	public PrivacyPolicyInterface mPrivacyPolicyInterface;
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog= super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested on the new dialog before the fragment sets its
        // content view, which happens after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.privacy_policy_dialog, null);
		TextView txtPrivacy = view.findViewById(R.id.txtPrivacy);
		txtPrivacy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), PrivacyPolicyActivity.class);
				PrivacyPolicyDialog.this.startActivity(it);
				
			}
		});
		
		String privacypolicy="Privacy Policy";
		SpannableStringBuilder tos= new SpannableStringBuilder("Penggunaan aplikasi ini membutuhkan persetujuan "+privacypolicy+".");
		// The offset is searched in the text the TextView got from the layout, not in tos, so the
		// span lands on the phrase only when both texts put it at the same index; for the sentence
		// built above that index is 48, giving a span from 48 to 62.
		int startPos=txtPrivacy.getText().toString().indexOf(privacypolicy);
		MyCustomSpannable spanPrivacyPolicy=new MyCustomSpannable(""){		    
			@Override
			public void onClick(View widget) {
				
			}
		};
		tos.setSpan(spanPrivacyPolicy, startPos, startPos+privacypolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		txtPrivacy.setText(tos, TextView.BufferType.SPANNABLE);
		txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		
		Button btnTidakSetuju = view.findViewById(R.id.btnTidakSetuju);
		btnTidakSetuju.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPrivacyPolicyInterface.onPrivacyPolicyAction(false);
				
			}
		});
		
		Button btnSetuju = view.findViewById(R.id.btnSetuju);
		btnSetuju.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPrivacyPolicyInterface.onPrivacyPolicyAction(true);
				
			}
		});
		
        return view;
    }
    
	/**
	 * Draws its range as blue underlined text with a white shadow; the Url passed in is only
	 * stored and returned by getUrl.
	 */
	class MyCustomSpannable extends ClickableSpan{
		String Url="";
		public MyCustomSpannable(String Url) {
			super();
			this.Url=Url;
		}
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
			ds.setUnderlineText(true);
			ds.setShadowLayer(10, 1, 1, Color.WHITE);
		}
		@Override
		public void onClick(View widget) {
			
		}
		public String getUrl(){return Url;}
	}
}
