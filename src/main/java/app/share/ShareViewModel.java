/*
 * View model holding one observable message that starts as fixed placeholder text.
 */
package app.share;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public ShareViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is share fragment");
    }

}
