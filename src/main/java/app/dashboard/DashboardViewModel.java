/*
 * Holds the dashboard's message in a MutableLiveData, preset in the constructor so each observer
 * receives it once it becomes active.
 */
package app.dashboard;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public DashboardViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is dashboard fragment");
    }
}
