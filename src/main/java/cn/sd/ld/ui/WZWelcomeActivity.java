/*
 * Gates app entry on privacy consent: a true "privacy" flag in the "user_notice" MMKV store starts
 * WelcomeActivity and closes this screen. A missing or false flag shows PrivacyDialogFragment and
 * keeps this screen open.
 */
package cn.sd.ld.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.privacy.PrivacyDialogFragment;

import com.prince.wz.R;
import com.tencent.mmkv.MMKV;

public class WZWelcomeActivity extends FragmentActivity {

    public MMKV kv;
    public PrivacyDialogFragment privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_layout);
        // Multi-process mode lets other processes of the app read and write the same consent flag.
        kv = MMKV.mmkvWithID("user_notice", MMKV.MULTI_PROCESS_MODE);
        if (kv.containsKey("privacy") == false){
            privacyDialog = PrivacyDialogFragment.newInstance();
            privacyDialog.show(getSupportFragmentManager(), "privacyFragmentDialog");
            return;
        }
        if (kv.decodeBool("privacy", false) == false){
            privacyDialog = PrivacyDialogFragment.newInstance();
            privacyDialog.show(getSupportFragmentManager(), "privacyFragmentDialog");
        }else{
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }
}
