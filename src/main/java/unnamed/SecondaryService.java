package unnamed;

public class SecondaryService {
}
