/*
 * View model holding one observable message that starts as fixed placeholder text.
 */
package app.send;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SendViewModel extends ViewModel {

    public MutableLiveData<String> message;

    public SendViewModel() {
        message = new MutableLiveData<>();
        message.setValue("This is send fragment");
    }

}
