// Stand-in for AndroidX ViewModel: base of the app's view models.
package androidx.lifecycle;

public class ViewModel {
}
