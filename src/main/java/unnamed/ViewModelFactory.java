/*
 * Three ways to create a ViewModel: from a class alone, from a class with creation extras, or from
 * a Kotlin class with extras.
 */
package unnamed;

public interface ViewModelFactory {

    androidx.lifecycle.ViewModel createWithExtras(Class cls, androidx.lifecycle.viewmodel.CreationExtras modelExtras);

    androidx.lifecycle.ViewModel createFromClass(Class cls);

    androidx.lifecycle.ViewModel createWithStore(kotlin.reflect.KClass modelOwner, androidx.lifecycle.viewmodel.CreationExtras modelExtras);
}
