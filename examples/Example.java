// The library's short example: a few calls of each part.
public class Example {
    public static void main(String[] args) throws Exception {
    }
}
