/*
 * Complaint screen: the user types text and may pick one image, which is copied into the cache
 * directory and shown as the picker view's background. Submitting checks the text and disables the
 * button. It then either sends right away or first uploads the image and sends with the returned
 * url. Success shows a toast and closes the screen; any failure goes through onFail, which
 * re-enables the button so the user can retry.
 */
package cn.sd.ld.ui.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.BaseActivity;
import cn.sd.ld.databinding.ActivityFeedbackTwoLayoutBinding;
import cn.sd.ld.ui.bean.ServiceBean;
import cn.sd.ld.ui.bean.UpdateFileBean;
import cn.sd.ld.ui.pay.model.MyOrderViewModel;
import com.prince.wz.R;
import common.AppUtils;
import http.HttpCallback;

/**
 * The complaint form: the text, with a chosen picture (shown on its target) uploaded first, goes to the server.
 */
public class Feedback2Activity extends BaseActivity<ActivityFeedbackTwoLayoutBinding, MyOrderViewModel> {
    public static final int PICK_IMAGE = 1;
    /**
     * Holds the last copied image; null means none was picked. A new pick replaces it without
     * deleting the earlier file.
     */
    public File image;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_two_layout;
    }

    @Override
    public void initView() {
        binding.tlt.setTitle("投诉");
        binding.tlt.setLeftBackImage();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        binding.tvImage.setOnClickListener(this::onPickImage);
        binding.btnSub.setOnClickListener(this::onSubmit);
    }

    public void onPickImage(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The result arrives in onActivityResult under the PICK_IMAGE request code.
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no content uri.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        // The timestamped name gives each pick its own file; the .jpg suffix is fixed whatever the
        // picked type.
        File file = new File(getCacheDir(), "complaint_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream. Both streams close
            // when the try block ends, even on error.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // Set only after the full copy succeeds, so a failed copy leaves the previous image in
            // place.
            image = file;
            // createFromPath decodes the copied file from disk; the same file is what gets
            // uploaded later.
            binding.tvImage.setBackground(Drawable.createFromPath(file.getPath()));
        } catch (Exception e) {
            AppUtils.showError(this, e);
        }
    }

    public void onSubmit(View v) {
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入投诉内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before any request so a second tap cannot send twice; only onFail turns it back
        // on.
        binding.btnSub.setEnabled(false);
        if (image == null) {
            // An empty images string means the complaint carries no picture.
            send(content, "");
            return;
        }
        viewModel.orderRepository.uploadFile(viewModel.serviceBean.getUrl(), image, new HttpCallback<UpdateFileBean>() {
            @Override
            public void onSuccess(UpdateFileBean bean) {
                // The url the server returns for the upload becomes the images argument of the
                // complaint.
                send(content, bean.getUrl());
            }

            @Override
            public void onError(Throwable e) {
                onFail(e);
            }
        });
    }

    public void send(String content, String images) {
        // The second argument is always an empty string here; the complaint text and the image url
        // follow it.
        viewModel.orderRepository.submitComplaint(viewModel.serviceBean.getUrl(), "", content, images, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(Feedback2Activity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(Throwable e) {
                onFail(e);
            }
        });
    }

    public void onFail(Throwable e) {
        binding.btnSub.setEnabled(true);
        AppUtils.showError(this, e);
    }

    @Override
    public void onServiceSuccess(ServiceBean result) {
    }
}
