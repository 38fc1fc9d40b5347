/*
 * Immutable value holding titulo, serie, letra and ano, with equality that compares every field
 * and a hash that combines every field.
 */
package unnamed;

public final class CatalogItem {
	public final String titulo;
	public final boolean serie;
	public final String letra;
	public final String ano;

	public CatalogItem(String titulo, boolean serie, String letra, String ano) {
		this.titulo = titulo;
		this.serie = serie;
		this.letra = letra;
		this.ano = ano;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CatalogItem)) {
			return false;
		}
		CatalogItem other = (CatalogItem) o;
		if (!Checks.areEqual(titulo, other.titulo)) {
			return false;
		}
		if (serie != other.serie) {
			return false;
		}
		if (!Checks.areEqual(letra, other.letra)) {
			return false;
		}
		if (!Checks.areEqual(ano, other.ano)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Uses the usual 31-multiplier scheme, with 1231 and 1237 for true and false as
		// Boolean.hashCode does. titulo and ano are dereferenced directly, so they must not be
		// null.
		int partial = MiscUtils.hashWithSeed((titulo.hashCode() * 31 + (serie ? 1231 : 1237)) * 31, 31, letra);
		return ano.hashCode() + partial;
	}

	@Override
	public final String toString() {
		return "Item(titulo=" + titulo + ", serie=" + serie + ", letra=" + letra + ", ano=" + ano + ")";
	}
}
