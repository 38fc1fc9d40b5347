package unnamed;

/** androidx ActivityResultLauncher look-alike for one key registered in a ResultRegistry. */
public final class ResultLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ResultLauncher(ResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /**
     * Starts the contract for input under the key's request code; the result comes back through
     * the registry's dispatchResult. Throws when the key was unregistered.
     */
    public void launch(Object input) {
        Integer requestCode = registry.keyToRequestCode.get(key);
        if (requestCode == null) {
            throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                    + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
        // The key is marked launched before the start. That way dispatchResult hands the result
        // straight to a live callback, and unregister keeps the request code. If starting throws,
        // the mark is undone and the exception is rethrown, so a failed launch leaves no trace.
        registry.launchedKeys.add(key);
        try {
            registry.onLaunch(requestCode, contract, input);
        } catch (RuntimeException e) {
            registry.launchedKeys.remove(key);
            throw e;
        }
    }
}
