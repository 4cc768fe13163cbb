/*
 * Mutable pair of two public strings, a key and a value, set together by the constructor.
 */
package app.quiz.model;

public class KeyValue {
   public String key;
   public String value;

   public KeyValue(String key, String value) {
      this.key = key;
      this.value = value;
   }
}
