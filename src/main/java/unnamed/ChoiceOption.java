/*
 * Holds a chosen title's data: name, series flag, letter, year, collection and a numeric id. It
 * can build a display title, copy its fields into an Intent as extras, and compare by value over
 * all six fields. The second constructor resets chosen fields to defaults before delegating to the
 * first.
 */
package unnamed;

import android.content.Intent;

public final class ChoiceOption {
    public final String title;
    public final boolean series;
    public final String letter;
    public final String year;
    public final String collection;
    public final int tmdbId;

    public ChoiceOption(String titulo, boolean serie, String letra, String ano, String colecao, int tmdb) {
        this.title = titulo;
        this.series = serie;
        this.letter = letra;
        this.year = ano;
        this.collection = colecao;
        this.tmdbId = tmdb;
    }

    /**
     * Bit 16 of mask replaces the collection with "" and bit 32 replaces the id with 0. Other bits
     * have no effect. With mask 48 both are reset; with mask 16 only the collection is.
     */
    public ChoiceOption(String titulo, boolean serie, String letra, String ano, String colecao, int tmdb, int mask) {
        this(titulo, serie, letra, ano, (mask & 16) != 0 ? "" : colecao, (mask & 32) != 0 ? 0 : tmdb);
    }

    /** The series flag under the name the Kotlin callers read (alvo.isSeries). */
    public final boolean isSeries() {
        return this.series;
    }

    // Title with " (year)" appended, unless the title already ends with it.
    public final String displayTitle() {
        String title = this.title;
        String year = this.year;
        // A blank year returns the title unchanged.
        if (!StringUtils.isBlank(year)) {
            // Trailing whitespace is skipped only for the suffix test. The suffix is appended to
            // the untrimmed title, so "Dune " with year 2021 becomes "Dune  (2021)", while "Dune
            // (2021) " is returned as is.
            int end = title.length() - 1;
            while (end >= 0 && CommonUtil.isWhitespace(title.charAt(end))) {
                end--;
            }
            CharSequence trimmed = title.subSequence(0, end + 1);
            if (!StringMatcher.endsWith(trimmed.toString(), "(" + year + ")", false)) {
                title = new StringBuilder(title).append(" (").append(year).append(")").toString();
            }
        }
        return title;
    }

    public final Intent putInto(Intent intent) {
        // Writes all six fields under the "alvo." keys. A reader must use the same keys and types:
        // boolean for serie and int for tmdb. Intent.putExtra returns the same intent, so the
        // argument itself is changed and returned.
        Intent putExtra = intent.putExtra("alvo.titulo", this.title).putExtra("alvo.serie", this.series).putExtra("alvo.letra", this.letter).putExtra("alvo.ano", this.year).putExtra("alvo.colecao", this.collection).putExtra("alvo.tmdb", this.tmdbId);
        return putExtra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChoiceOption)) {
            return false;
        }
        ChoiceOption choiceOption = (ChoiceOption) obj;
        return CoreUtils.areEqual(this.title, choiceOption.title) && this.series == choiceOption.series && CoreUtils.areEqual(this.letter, choiceOption.letter) && CoreUtils.areEqual(this.year, choiceOption.year) && CoreUtils.areEqual(this.collection, choiceOption.collection) && this.tmdbId == choiceOption.tmdbId;
    }

    @Override
    public final int hashCode() {
        // The title is dereferenced directly, so hashing needs it non-null. 1231 and 1237 are the
        // values Boolean.hashCode gives for true and false.
        return Integer.hashCode(this.tmdbId) + MiscUtils.hashWith(MiscUtils.hashWith(MiscUtils.hashWith(((this.title.hashCode() * 31) + (this.series ? 1231 : 1237)) * 31, 31, this.letter), 31, this.year), 31, this.collection);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Alvo(titulo=");
        sb.append(this.title);
        sb.append(", serie=");
        sb.append(this.series);
        sb.append(", letra=");
        sb.append(this.letter);
        sb.append(", ano=");
        sb.append(this.year);
        sb.append(", colecao=");
        sb.append(this.collection);
        sb.append(", tmdbId=");
        sb.append(this.tmdbId);
        sb.append(')');
        return sb.toString();
    }
}
