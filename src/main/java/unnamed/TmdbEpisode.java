/*
 * Holds one episode's number, name, synopsis, image and duration, with value equality, a matching
 * hash and a readable toString. Name and synopsis are dereferenced directly, while image and
 * duration may be null.
 */
package unnamed;

public final class TmdbEpisode {
    public final int numero;
    public final String nome;
    public final String sinopse;
    public final String imagem;
    public final Integer duracao;

    public TmdbEpisode(int numero, String nome, String sinopse, String imagem, Integer duracao) {
        this.numero = numero;
        this.nome = nome;
        this.sinopse = sinopse;
        this.imagem = imagem;
        this.duracao = duracao;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TmdbEpisode) {
                TmdbEpisode tmdbEpisode = (TmdbEpisode) obj;
                // Calling equals on nome and sinopse means that a null in either throws
                // NullPointerException. imagem and duracao go through NullStrings.areEqual
                // instead.
                if (this.numero == tmdbEpisode.numero && this.nome.equals(tmdbEpisode.nome) && this.sinopse.equals(tmdbEpisode.sinopse) && NullStrings.areEqual(this.imagem, tmdbEpisode.imagem) && NullStrings.areEqual(this.duracao, tmdbEpisode.duracao)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Number, name and synopsis are folded in with multiplier 31, starting from numero * 31.
        int hash = MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(this.numero * 31, 31, this.nome), 31, this.sinopse);
        String str = this.imagem;
        // A null image or duration adds 0, so null fields still hash.
        int hashCode = (hash + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.duracao;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The label in the output is EpisodioTmdb, not the class name.
        StringBuilder sb = new StringBuilder("EpisodioTmdb(numero=");
        sb.append(this.numero);
        sb.append(", nome=");
        sb.append(this.nome);
        sb.append(", sinopse=");
        MiscUtils.appendAll(sb, this.sinopse, ", imagem=", this.imagem, ", duracao=");
        return sb.append(this.duracao).append(")").toString();
    }
}
