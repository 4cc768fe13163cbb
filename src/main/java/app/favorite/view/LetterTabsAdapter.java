package app.favorite.view;

import b.n.b.r;
import b.n.b.y;

public class LetterTabsAdapter extends y {
    public String[] letters = new String[26];

    public LetterTabsAdapter(r fm, int behavior) {
        super(fm, behavior);

        for( int i=0; i < letters.length; i++ ) {
            // Adding 65 gives 'A' for index 0 and 'Z' for index 25.
            letters[i] = String.valueOf((char) (i + 65));
        }
    }
}
