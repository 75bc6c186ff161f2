/*
 * Runs after the dismiss slide ends and reports the outcome to the dialog's DateCallback: action 4
 * passes the dialog's current selectedCity, action 5 passes null, and any other action or a
 * missing callback does nothing.
 */
package app.fish.live.ui.view;

final class DismissCallbackRunnable implements Runnable {
    final CityPickerDialog dialog;
    final int action;

    DismissCallbackRunnable(CityPickerDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void run() {
        if (dialog.dateCallback != null) {
            switch (action) {
                case 4:
                    dialog.dateCallback.OnCallback(dialog.selectedCity, 4);
                    break;
                case 5:
                    dialog.dateCallback.OnCallback(null, 5);
                    break;
                default:
                    break;
            }
        }
    }
}
