package viewmodel;

import androidx.lifecycle.ViewModel;

/** The home screen's view model; the screen keeps its state in VpnAccountManager. */
public class HomeViewModel extends ViewModel {
}
