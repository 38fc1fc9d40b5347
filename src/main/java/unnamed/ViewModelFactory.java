package unnamed;

/**
 * Three ways to build a view model: from a class, with extras, or from an owner.
 */
public interface ViewModelFactory {

    ViewModelBase createWithExtras(Class cls, ModelExtras modelExtras);

    ViewModelBase createFromClass(Class cls);

    ViewModelBase createWithStore(ModelOwner modelOwner, ModelExtras modelExtras);
}
