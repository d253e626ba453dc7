/*
 * Chooses which bottom tab of MainActivity starts checked by calling setChecked on one of its
 * RadioButtons. The sources are tried in priority order: a notification launch, then a nonzero
 * fromAction, then fromInformation with the given index. Otherwise the first entry of menuOrder
 * decides.
 */
package im.velnetro.colorful.activity;

import android.widget.RadioButton;

import im.velnetro.colorful.R;

class TabCheckRunnable implements Runnable {
    final MainActivity activity;
    final int index;

    TabCheckRunnable(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        // A notification launch always wins and selects the message tab.
        if (activity.fromNotify) {
            RadioButton radioB = (RadioButton) activity.findViewById(R.id.btn_message);
            radioB.setChecked(true);
        } else if (activity.fromAction != 0) {
            // Action codes map as follows: 1 to club, 3 and 10 to message, 4 and 8 to map, and 5
            // to role. Any other code, such as 2, leaves the tabs unchanged.
            switch (activity.fromAction) {
                case 1:
                    ((RadioButton) activity.findViewById(R.id.btn_club)).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) activity.findViewById(R.id.btn_message)).setChecked(true);
                    break;
                case 4:
                    ((RadioButton) activity.findViewById(R.id.btn_map)).setChecked(true);
                    break;
                case 5:
                    ((RadioButton) activity.findViewById(R.id.btn_role)).setChecked(true);
                    break;
                case 8:
                    ((RadioButton) activity.findViewById(R.id.btn_map)).setChecked(true);
                    break;
                case 10:
                    ((RadioButton) activity.findViewById(R.id.btn_message)).setChecked(true);
                    break;
            }
        } else if (activity.fromInformation) {
            // Index 1 selects message and index 2 selects map; any other index changes nothing.
            switch (index) {
                case 1:
                    ((RadioButton) activity.findViewById(R.id.btn_message)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) activity.findViewById(R.id.btn_map)).setChecked(true);
                    break;
            }
        } else {
            // menuOrder[0] maps 1 to message, 2 to map, 3 to club and 4 to role. For example, a
            // menuOrder starting with 3 checks the club tab.
            switch (activity.menuOrder[0]) {
                case 1:
                    ((RadioButton) activity.findViewById(R.id.btn_message)).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) activity.findViewById(R.id.btn_map)).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) activity.findViewById(R.id.btn_club)).setChecked(true);
                    break;
                case 4:
                    ((RadioButton) activity.findViewById(R.id.btn_role)).setChecked(true);
                    break;
            }
        }
    }
}
