package app.home;

import d.p.c0;
import d.p.s;

public class HomeViewModel extends c0 {

    public s<String> message;

    public HomeViewModel() {
        message = new s<>();
        message.h("This is home fragment");
    }
}
