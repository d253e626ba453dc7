package im.velnetro.colorful.util;

/**
 * Told when the system closes its dialogs (the home or recent apps key was pressed).
 */
public interface CloseDialogListener {

	void onCloseSystemDialogs(String reason);
}
