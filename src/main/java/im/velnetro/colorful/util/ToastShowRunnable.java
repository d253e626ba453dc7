/*
 * Shows the owner's toast, then reposts itself 3300 ms later until DelayedToast.cancel removes it.
 */
package im.velnetro.colorful.util;

class ToastShowRunnable implements Runnable {
	final DelayedToast owner;
	
	ToastShowRunnable(DelayedToast owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.toast.show();
		owner.handler.postDelayed(owner.showRunnable, 3300);
	}
}
