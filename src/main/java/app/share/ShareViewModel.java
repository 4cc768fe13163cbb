package app.share;

import b.p.p;
import b.p.y;

public class ShareViewModel extends y {

    public p<String> message;

    public ShareViewModel() {
        message = new p<>();
        // The message holds this fixed text from construction on.
        message.j("This is share fragment");
    }

}
