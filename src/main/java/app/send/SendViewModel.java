package app.send;

import b.p.p;
import b.p.y;

public class SendViewModel extends y {

    public p<String> message;

    public SendViewModel() {
        message = new p<>();
        // The message holds this fixed text from construction on.
        message.j("This is send fragment");
    }

}
