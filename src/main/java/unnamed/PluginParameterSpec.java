/*
 * Declares the parameters read through ParamBase annotations: class_name and label are marked
 * required, and parameter is optional and defaults to null.
 */
package unnamed;

public final class PluginParameterSpec extends ParamBase {

    @ParamBase.ParamAnnotation(name = "class_name", required = true)
    public String className;
    @ParamBase.ParamAnnotation(name = "label", required = true)
    public String label;
    @ParamBase.ParamAnnotation(name = "parameter", required = false)
    public String parameter = null;
}
