/*
 * Factory whose create inverts the given image parameters and returns them wrapped in a Result.
 */
package unnamed;

public class InvertingFactory extends BaseFactory {
  public InvertingFactory(Source source) {
    super(source);
  }

  @Override
  public Result create(ImageParameters2 params) {
    return new Result(new Wrapper(params.invert()));
  }
}
