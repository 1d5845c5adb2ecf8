/*
 * Login screen: on submit it sends the two fields to GbApi.login. On status "1" the returned User
 * is stored through Preference, and the screen returns RESULT_OK and closes. Otherwise it toasts
 * the server's message or a network notice, and the user can try again.
 */
package cdv.kaixian.mobilestation.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cdv.kaixian.mobilestation.R;
import cdv.kaixian.mobilestation.api.AbsObject;
import cdv.kaixian.mobilestation.api.GbApi;
import cdv.kaixian.mobilestation.data.User;
import cdv.kaixian.mobilestation.util.Preference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 会员登录，成功后保存用户并关闭
 */
public class MemberLoginActivity extends AbsActionUI implements View.OnClickListener {

    private EditText mUsername;
    private EditText mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_login);
        setTitle("会员登录");
        mUsername = (EditText) findViewById(R.id.login_username);
        mPassword = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Sends the text as typed, empty strings included; each tap starts a new request.
        GbApi.getGbApi().login(mUsername.getText().toString(), mPassword.getText().toString(), new Callback<AbsObject<User>>() {
            @Override
            public void success(AbsObject<User> result, Response response) {
                if ("1".equals(result.status)) {
                    // Saved before finish so that screens reading MyApplication.getUser() see the
                    // user when they resume.
                    Preference.newInstance(MemberLoginActivity.this).setUser(result.data);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    makeToast(result.msg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                makeToast("网络异常");
            }
        });
    }
}
