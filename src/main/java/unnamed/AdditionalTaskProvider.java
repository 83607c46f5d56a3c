/*
 * Builds the list of startup callables by taking the base factory's list and, when the request
 * carries a startup task and this provider is enabled, appending one DeferredTask. The static
 * create method runs TaskFactoryBase.initialize with the context and appearance flag before
 * constructing, so instances made through it get the shared base setup first.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AdditionalTaskProvider extends TaskFactoryBase {

    public static AdditionalTaskProvider create(String initArg, Context context, boolean changesAppearance) {
        TaskFactoryBase.initialize(context, changesAppearance);

        return new AdditionalTaskProvider(context, initArg, changesAppearance);
    }

    public AdditionalTaskProvider(Context context, String initArg, boolean changesAppearance) {
        super(context, initArg, changesAppearance);
    }

    @Override
    public final List<Callable<Void>> createCallables(StartupOwner request, Context context, FeatureRegistryHolder.TaskOutput builder, TaskContext reflector) {
        // Both conditions must hold. Otherwise the base list is returned unchanged.
        if (request.startupTask != null && this.enabled) {
            int prio = request.getPriority();
            ArrayList results = new ArrayList();
            // Base callables come first, so the extra task always sits at the end of the list.
            results.addAll(super.createCallables(request, context, builder, reflector));
            // The request's priority and the shared builder are passed through to the deferred
            // task with two fixed strings and the value 24.
            results.add(new DeferredTask(
                    request,
                    "3pegtvj7nkb7e3rwh5b+3dnQATJj6aqtaosJ3DkOYPzNGN2w+CoarbJEsY1UQgeA",
                    "/kRTFQbKQx44ublaFMNQ8yNL6QxOrgEofiWDpZSH6zA=",
                    builder,
                    prio,
                    24));
            return results;
        }
        return super.createCallables(request, context, builder, reflector);
    }
}
