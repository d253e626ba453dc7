/*
 * Uses the server's answer on whether a new role may be created to choose between interest
 * selection and the buy-pass dialog.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.IsCreateNewRoleResponse;

import im.velnetro.colorful.net.ApiCallback;

class RoleValidateCallback extends ApiCallback<IsCreateNewRoleResponse> {
	
    final RoleManageActivity activity;
    final boolean flag;
    
    RoleValidateCallback(RoleManageActivity activity, Context context, boolean flag) {
        super(context);
        this.activity = activity;
        this.flag = flag;
    }

	@Override
	public void a(IsCreateNewRoleResponse result) {
		super.a(result);
		
		// A failed response keeps the previous loaded value, and a null loaded is treated like
		// true.
		if(result.isSuccess()){
			activity.loaded = result.getIsCreateNewRole();
		}
		
		if(activity.loaded == null || activity.loaded){
	         // With flag false, only loaded is updated and nothing is shown.
	         if(flag){
	        	 activity.startChooseInterest();
	         }
   		}else{
   			if(flag){
				activity.showBuyPassDialog();
   			}
   		}
	}
}
