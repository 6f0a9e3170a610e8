package app.dashboard;

import d.p.c0;
import d.p.s;

public class DashboardViewModel extends c0 {

    public s<String> message;

    public DashboardViewModel() {
        message = new s<>();
        message.h("This is dashboard fragment");
    }
}
