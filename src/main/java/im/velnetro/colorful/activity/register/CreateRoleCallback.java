package im.velnetro.colorful.activity.register;

import android.content.Context;

import im.velnetro.colorful.request.RequestCallback;

/**
 * Request callback for role creation; errors get only the base class handling.
 */
class CreateRoleCallback extends RequestCallback {
    final CreateRoleActivity activity;

    CreateRoleCallback(CreateRoleActivity activity2, Context context) {
        super(context);
        activity = activity2;
    }

    @Override
    public void onRequestError(com.a.a.ae error) {
        super.onRequestError(error);
    }
}
