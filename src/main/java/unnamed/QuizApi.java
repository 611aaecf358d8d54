package unnamed;

/**
 * Created by the dashboard; it has no members of its own.
 */
public class QuizApi {
}
