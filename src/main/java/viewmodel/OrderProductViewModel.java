package viewmodel;

import androidx.lifecycle.ViewModel;

/** The order screen's view model; the screen reads its plans from its arguments. */
public class OrderProductViewModel extends ViewModel {
}
