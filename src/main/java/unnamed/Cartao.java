/*
 * Immutable value holder for nineteen fields, with equality, hashing and a text form computed over
 * all of them. The main constructor stores its arguments as given after checking that titulo,
 * capa, inicial and colagem are non-null. The second constructor swaps selected arguments for
 * defaults, as chosen by a bit mask, then delegates to the main one. equals and hashCode cover the
 * same fields, so instances with equal field values behave as the same key in hashed collections.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyList;

public final class Cartao {
    public final String titulo;
    public final String capa;
    public final String inicial;
    public final Float progresso;
    public final Boolean procurarCapa;
    public final String nomeDaCapa;
    public final String subtitulo;
    public final String trailer;
    public final ChoiceOption alvo;
    public final Task aoMenu;
    public final List colagem;
    public final int icone;
    public final int cor;
    public final String meta;
    public final String sinopse;
    public final ChoiceOption fundoDe;
    public final String selo;
    public final boolean seloAoVivo;
    public final Task aoEscolher;

    /**
     * Calling getClass on each of the four required arguments throws NullPointerException when one
     * is null, before any field is assigned; every other reference argument may be null.
     */
    public Cartao(String str, String str2, String str3, Float f, Boolean bool, String str4, String str5, String str6, ChoiceOption choiceOption, Task task, List list, int i, int i2, String str7, String str8, ChoiceOption choiceOption2, String str9, boolean z, Task task2) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        list.getClass();
        this.titulo = str;
        this.capa = str2;
        this.inicial = str3;
        this.progresso = f;
        this.procurarCapa = bool;
        this.nomeDaCapa = str4;
        this.subtitulo = str5;
        this.trailer = str6;
        this.alvo = choiceOption;
        this.aoMenu = task;
        this.colagem = list;
        this.icone = i;
        this.cor = i2;
        this.meta = str7;
        this.sinopse = str8;
        this.fundoDe = choiceOption2;
        this.selo = str9;
        this.seloAoVivo = z;
        this.aoEscolher = task2;
    }

    /**
     * Each set bit in i3 replaces one argument with its default before delegating: bits 8 to 512
     * and 8192 to 65536 give null, 1024 gives EmptyList for colagem, 2048 and 4096 give 0 for
     * icone and cor, and 131072 gives false for seloAoVivo. str, str2, str3 and task2 have no bit
     * and are always passed through. Example: i3 = 8 | 1024 = 1032 sets progresso to null and
     * colagem to the empty list, keeping every other argument.
     */
    public Cartao(String str, String str2, String str3, Float f, Boolean bool, String str4, String str5, String str6, ChoiceOption choiceOption, Task task, List list, int i, int i2, String str7, String str8, ChoiceOption choiceOption2, String str9, boolean z, Task task2, int i3) {
        this(str, str2, str3, (i3 & 8) != 0 ? null : f, (i3 & 16) != 0 ? null : bool, (i3 & 32) != 0 ? null : str4, (i3 & 64) != 0 ? null : str5, (i3 & 128) != 0 ? null : str6, (i3 & 256) != 0 ? null : choiceOption, (i3 & 512) != 0 ? null : task, (i3 & 1024) != 0 ? EmptyList.INSTANCE : list, (i3 & 2048) != 0 ? 0 : i, (i3 & 4096) != 0 ? 0 : i2, (i3 & 8192) != 0 ? null : str7, (i3 & 16384) != 0 ? null : str8, (i3 & 32768) != 0 ? null : choiceOption2, (i3 & 65536) != 0 ? null : str9, (131072 & i3) != 0 ? false : z, task2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cartao)) {
            return false;
        }
        Cartao cartao = (Cartao) obj;
        // Fields are compared in declaration order and the first difference returns false;
        // Intrinsics.areEqual accepts null on either side, while icone and cor are compared as
        // plain ints.
        if (!Intrinsics.areEqual(this.titulo, cartao.titulo) || !Intrinsics.areEqual(this.capa, cartao.capa) || !Intrinsics.areEqual(this.inicial, cartao.inicial) || !Intrinsics.areEqual(this.progresso, cartao.progresso) || !Intrinsics.areEqual(this.procurarCapa, cartao.procurarCapa) || !Intrinsics.areEqual(this.nomeDaCapa, cartao.nomeDaCapa) || !Intrinsics.areEqual(this.subtitulo, cartao.subtitulo) || !Intrinsics.areEqual(this.trailer, cartao.trailer) || !Intrinsics.areEqual(this.alvo, cartao.alvo) || !Intrinsics.areEqual(this.aoMenu, cartao.aoMenu) || !Intrinsics.areEqual(this.colagem, cartao.colagem) || this.icone != cartao.icone || this.cor != cartao.cor || !Intrinsics.areEqual(this.meta, cartao.meta) || !Intrinsics.areEqual(this.sinopse, cartao.sinopse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fundoDe, cartao.fundoDe) || !Intrinsics.areEqual(this.selo, cartao.selo) || this.seloAoVivo != cartao.seloAoVivo || !Intrinsics.areEqual(this.aoEscolher, cartao.aoEscolher)) {
            return false;
        }
        return true;
    }

    /**
     * Chains the fields in declaration order with a multiplier of 31, and a null field contributes
     * 0; capa and inicial go through MiscUtils.hashWithSeed with factor 31. aoEscolher is
     * dereferenced without a null check, so hashing needs it to be non-null.
     */
    public final int hashCode() {
        int hashCode = this.titulo.hashCode();
        int hashCodeWithSeed = MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(hashCode * 31, 31, this.capa), 31, this.inicial);
        Float f = this.progresso;
        int hashCode2 = f == null ? 0 : f.hashCode();
        Boolean bool = this.procurarCapa;
        int hashCode3 = ((((hashCodeWithSeed + hashCode2) * 31) + (bool == null ? 0 : bool.hashCode())) * 31) + (this.nomeDaCapa == null ? 0 : this.nomeDaCapa.hashCode());
        String str = this.subtitulo;
        int hashCode4 = ((((hashCode3 * 31) + (str == null ? 0 : str.hashCode())) * 31) + (this.trailer == null ? 0 : this.trailer.hashCode())) * 31;
        ChoiceOption choiceOption = this.alvo;
        int hashCode5 = choiceOption == null ? 0 : choiceOption.hashCode();
        Task task = this.aoMenu;
        int hashCode6 = (((((((((hashCode4 + hashCode5) * 31) + (task == null ? 0 : task.hashCode())) * 31) + this.colagem.hashCode()) * 31) + this.icone) * 31) + this.cor) * 31;
        String str2 = this.meta;
        int hashCode7 = hashCode6 + (str2 == null ? 0 : str2.hashCode());
        String str3 = this.sinopse;
        int hashCode8 = ((((hashCode7 * 31) + (str3 == null ? 0 : str3.hashCode())) * 31) + (this.fundoDe == null ? 0 : this.fundoDe.hashCode())) * 31;
        String str4 = this.selo;
        return this.aoEscolher.hashCode() + ((((hashCode8 + (str4 != null ? str4.hashCode() : 0)) * 31) + Boolean.hashCode(this.seloAoVivo)) * 31);
    }

    /**
     * Produces Cartao(titulo=..., capa=..., ...) with every field in declaration order; a null
     * field appears as the text null, as StringBuilder.append writes it.
     */
    public final String toString() {
        StringBuilder r0 = MiscUtils.startBuilder("Cartao(titulo=", this.titulo, ", capa=", this.capa, ", inicial=");
        r0.append(this.inicial);
        r0.append(", progresso=");
        r0.append(this.progresso);
        r0.append(", procurarCapa=");
        r0.append(this.procurarCapa);
        r0.append(", nomeDaCapa=");
        r0.append(this.nomeDaCapa);
        r0.append(", subtitulo=");
        MiscUtils.appendAll(r0, this.subtitulo, ", trailer=", this.trailer, ", alvo=");
        r0.append(this.alvo);
        r0.append(", aoMenu=");
        r0.append(this.aoMenu);
        r0.append(", colagem=");
        r0.append(this.colagem);
        r0.append(", icone=");
        r0.append(this.icone);
        r0.append(", cor=");
        r0.append(this.cor);
        r0.append(", meta=");
        r0.append(this.meta);
        r0.append(", sinopse=");
        r0.append(this.sinopse);
        r0.append(", fundoDe=");
        r0.append(this.fundoDe);
        r0.append(", selo=");
        r0.append(this.selo);
        r0.append(", seloAoVivo=");
        r0.append(this.seloAoVivo);
        r0.append(", aoEscolher=");
        r0.append(this.aoEscolher);
        r0.append(")");
        return r0.toString();
    }
}
