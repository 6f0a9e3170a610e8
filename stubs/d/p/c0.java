// Stand-in for AndroidX ViewModel: base of the app's view models.
package d.p;

public class c0 {
}
