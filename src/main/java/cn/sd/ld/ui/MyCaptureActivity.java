/*
 * Runs a barcode scanner screen: initView hands the layout's DecoratedBarcodeView to a zxing
 * CaptureManager, configures it from the launching intent and starts decoding. Resume, pause,
 * destroy, state saving and permission results are each forwarded to that same CaptureManager
 * after the superclass call. It therefore has to be created in initView before any of those
 * callbacks fire.
 */
package cn.sd.ld.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import app.base.AppViewModel;
import app.base.BaseActivity;

import cn.sd.ld.databinding.ActivityCaptrueLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.prince.wz.R;

public class MyCaptureActivity extends BaseActivity<ActivityCaptrueLayoutBinding, AppViewModel> {
    public DecoratedBarcodeView barcodeView;
    public CaptureManager captureManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_captrue_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding.tlt.setTitle("扫一扫");
        binding.tlt.setLeftBackImage();
        barcodeView = binding.dbvMy;
        captureManager = new CaptureManager(this, barcodeView);
        // The launching intent's extras configure the scanner, and the saved state lets
        // CaptureManager restore itself after the activity is recreated.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    public void onServiceSuccess(ServiceBean serviceBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance to consume a key; only keys it does not handle
        // fall through to the normal activity handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }


}
