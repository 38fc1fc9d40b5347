package unnamed;

public interface ResultCallback4 {
    void accept(ResultEvent resultEvent);
}
