/*
 * Refund or return request. The "msg" extra is both the title and the prompt. The typed reason
 * goes as the note of an orderOperation call with action "refund" for the order in the "orlder_id"
 * extra. On success it toasts and closes without a result; a refusal shows the server's message.
 */
package cdv.kaixian.mobilestation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.api.Abs;
import cdv.kaixian.mobilestation.api.GbApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 申请退款或退货："msg"为提示，"orlder_id"为订单号
 */
public class RefundUI extends AbsActionUI implements View.OnClickListener {

    private EditText mReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        setTitle(getIntent().getStringExtra("msg"));
        ((TextView) findViewById(R.id.refund_msg)).setText(getIntent().getStringExtra("msg"));
        mReason = (EditText) findViewById(R.id.refund_reason);
        findViewById(R.id.refund_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The extra key is read exactly as spelled, so the opener must use the same key; getUserId
        // needs a signed-in user.
        GbApi.getGbApi().orderOperation(getUserId(), getIntent().getStringExtra("orlder_id"), "refund", mReason.getText().toString(), new Callback<Abs>() {
            @Override
            public void success(Abs abs, Response response) {
                if ("1".equals(abs.status)) {
                    makeToast("申请已提交");
                    // No setResult is made, so the opener receives RESULT_CANCELED.
                    finish();
                } else {
                    makeToast(abs.msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                makeToast("网络异常");
            }
        });
    }
}
