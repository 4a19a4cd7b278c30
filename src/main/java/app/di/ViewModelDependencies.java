/*
 * Holds a fixed table of providers for one component instance, plus the n0_2 value passed in as
 * matchOptions. All of it is set in the constructor and exposed as public final fields named
 * provider0 to provider226. The constructor stores matchOptions first. It then creates every
 * provider in one of three forms, each given the AppComponent and this object: a bare
 * SwitchingProvider, a SwitchingProvider passed through ScopedProvider.scopedOf, or the result of
 * ListHasher.providerOf. The integer given to each factory equals the number in the name of the
 * field that receives it, and since every field is final, no reference changes after construction.
 */
package app.di;

import androidx.lifecycle.n0_2;

import components.GeneratedComponent;
import app.dispatch2.ListHasher;
import listeners.Listener;
import di.scoped.InjectableProvider;
import di.scoped.ScopedProvider;

/**
 * Callers reach the providers by reading the public fields directly; besides the constructor, the
 * class body declares no methods of its own.
 */
public final class ViewModelDependencies implements Listener, GeneratedComponent {

    /**
     * Assigned before this object is handed to any provider, so a provider that reads it through
     * this instance finds the caller's value even while the constructor is still running.
     */
    public final n0_2 matchOptions;

    /**
     * Fields typed SwitchingProvider always receive a bare SwitchingProvider built with their own
     * number, here 0; it is created last in the first run, after provider2 and provider1.
     */
    public final SwitchingProvider provider0;

    /**
     * Fields typed InjectableProvider receive either the ScopedProvider.scopedOf form or the
     * ListHasher.providerOf form; this one gets the ListHasher form with id 1.
     */
    public final InjectableProvider provider1;

    /**
     * The scoped form: a SwitchingProvider with id 2 passed to ScopedProvider.scopedOf, and the
     * first provider the constructor creates.
     */
    public final InjectableProvider provider2;

    public final SwitchingProvider provider3;

    public final InjectableProvider provider4;

    public final InjectableProvider provider5;

    public final SwitchingProvider provider6;

    public final InjectableProvider provider7;

    public final InjectableProvider provider8;

    public final SwitchingProvider provider9;

    public final InjectableProvider provider10;

    public final InjectableProvider provider11;

    public final SwitchingProvider provider12;

    public final InjectableProvider provider13;

    /**
     * Scoped form with id 14, created at the start of the run that ends with provider12.
     */
    public final InjectableProvider provider14;

    /**
     * Bare SwitchingProvider whose run creates provider16 through provider19 before it.
     */
    public final SwitchingProvider provider15;

    public final SwitchingProvider provider16;

    public final SwitchingProvider provider17;

    public final SwitchingProvider provider18;

    public final SwitchingProvider provider19;

    public final SwitchingProvider provider20;

    /**
     * ListHasher form with id 21, created between scoped provider22 and bare provider20.
     */
    public final InjectableProvider provider21;

    public final InjectableProvider provider22;

    public final SwitchingProvider provider23;

    public final InjectableProvider provider24;

    public final InjectableProvider provider25;

    public final InjectableProvider provider26;

    public final InjectableProvider provider27;

    public final InjectableProvider provider28;

    /**
     * Bare SwitchingProvider closing the longest run, which builds entries numbered from 30 up to
     * 57 first.
     */
    public final SwitchingProvider provider29;

    public final InjectableProvider provider30;

    public final InjectableProvider provider31;

    public final InjectableProvider provider32;

    public final InjectableProvider provider33;

    public final InjectableProvider provider34;

    public final InjectableProvider provider35;

    public final InjectableProvider provider36;

    public final InjectableProvider provider37;

    public final InjectableProvider provider38;

    /**
     * Bare SwitchingProvider created in the middle of the run that ends with provider29, not at
     * the end of its own run.
     */
    public final SwitchingProvider provider39;

    public final InjectableProvider provider40;

    public final InjectableProvider provider41;

    public final InjectableProvider provider42;

    public final InjectableProvider provider43;

    public final InjectableProvider provider44;

    public final SwitchingProvider provider45;

    public final SwitchingProvider provider46;

    public final SwitchingProvider provider47;

    public final InjectableProvider provider48;

    public final InjectableProvider provider49;

    public final InjectableProvider provider50;

    public final InjectableProvider provider51;

    public final InjectableProvider provider52;

    public final InjectableProvider provider53;

    public final InjectableProvider provider54;

    public final InjectableProvider provider55;

    public final InjectableProvider provider56;

    public final InjectableProvider provider57;

    /**
     * Bare SwitchingProvider created after ListHasher entries 61, 60 and 59, in a run with no
     * scoped entry.
     */
    public final SwitchingProvider provider58;

    public final InjectableProvider provider59;

    public final InjectableProvider provider60;

    public final InjectableProvider provider61;

    public final SwitchingProvider provider62;

    public final InjectableProvider provider63;

    /**
     * Bare SwitchingProvider created on its own, with no other entry between it and the next run.
     */
    public final SwitchingProvider provider64;

    public final InjectableProvider provider65;

    public final SwitchingProvider provider66;

    public final InjectableProvider provider67;

    public final SwitchingProvider provider68;

    public final InjectableProvider provider69;

    public final InjectableProvider provider70;

    public final InjectableProvider provider71;

    public final InjectableProvider provider72;

    public final SwitchingProvider provider73;

    public final SwitchingProvider provider74;

    public final SwitchingProvider provider75;

    public final InjectableProvider provider76;

    public final InjectableProvider provider77;

    public final InjectableProvider provider78;

    public final InjectableProvider provider79;

    public final InjectableProvider provider80;

    public final InjectableProvider provider81;

    public final InjectableProvider provider82;

    public final InjectableProvider provider83;

    /**
     * Bare SwitchingProvider closing a run that creates ListHasher entries 95 to 103 and then 85
     * just before it.
     */
    public final SwitchingProvider provider84;

    public final InjectableProvider provider85;

    public final InjectableProvider provider86;

    public final InjectableProvider provider87;

    public final InjectableProvider provider88;

    public final InjectableProvider provider89;

    public final InjectableProvider provider90;

    public final InjectableProvider provider91;

    public final InjectableProvider provider92;

    public final InjectableProvider provider93;

    public final InjectableProvider provider94;

    public final InjectableProvider provider95;

    public final InjectableProvider provider96;

    public final InjectableProvider provider97;

    public final InjectableProvider provider98;

    public final InjectableProvider provider99;

    public final InjectableProvider provider100;

    public final InjectableProvider provider101;

    public final InjectableProvider provider102;

    public final InjectableProvider provider103;

    public final SwitchingProvider provider104;

    public final InjectableProvider provider105;

    public final InjectableProvider provider106;

    public final InjectableProvider provider107;

    public final InjectableProvider provider108;

    public final InjectableProvider provider109;

    public final SwitchingProvider provider110;

    public final InjectableProvider provider111;

    public final InjectableProvider provider112;

    public final InjectableProvider provider113;

    public final SwitchingProvider provider114;

    public final InjectableProvider provider115;

    public final SwitchingProvider provider116;

    public final InjectableProvider provider117;

    public final InjectableProvider provider118;

    public final InjectableProvider provider119;

    public final InjectableProvider provider120;

    public final SwitchingProvider provider121;

    public final InjectableProvider provider122;

    public final SwitchingProvider provider123;

    public final InjectableProvider provider124;

    public final InjectableProvider provider125;

    /**
     * Bare SwitchingProvider created only after entries numbered 127 to 133, none of which are
     * ListHasher forms.
     */
    public final SwitchingProvider provider126;

    /**
     * Bare SwitchingProvider created directly after scoped provider128.
     */
    public final SwitchingProvider provider127;

    public final InjectableProvider provider128;

    public final SwitchingProvider provider129;

    public final InjectableProvider provider130;

    public final SwitchingProvider provider131;

    public final InjectableProvider provider132;

    public final InjectableProvider provider133;

    public final SwitchingProvider provider134;

    public final InjectableProvider provider135;

    public final InjectableProvider provider136;

    public final InjectableProvider provider137;

    public final SwitchingProvider provider138;

    public final SwitchingProvider provider139;

    public final SwitchingProvider provider140;

    public final SwitchingProvider provider141;

    public final InjectableProvider provider142;

    public final InjectableProvider provider143;

    public final SwitchingProvider provider144;

    public final SwitchingProvider provider145;

    public final InjectableProvider provider146;

    public final SwitchingProvider provider147;

    public final InjectableProvider provider148;

    public final SwitchingProvider provider149;

    public final InjectableProvider provider150;

    public final InjectableProvider provider151;

    public final InjectableProvider provider152;

    public final InjectableProvider provider153;

    public final InjectableProvider provider154;

    public final InjectableProvider provider155;

    public final SwitchingProvider provider156;

    public final InjectableProvider provider157;

    public final InjectableProvider provider158;

    public final SwitchingProvider provider159;

    public final InjectableProvider provider160;

    public final InjectableProvider provider161;

    public final SwitchingProvider provider162;

    public final SwitchingProvider provider163;

    public final InjectableProvider provider164;

    public final SwitchingProvider provider165;

    public final InjectableProvider provider166;

    public final InjectableProvider provider167;

    public final InjectableProvider provider168;

    public final InjectableProvider provider169;

    public final InjectableProvider provider170;

    public final InjectableProvider provider171;

    public final InjectableProvider provider172;

    public final SwitchingProvider provider173;

    public final InjectableProvider provider174;

    public final InjectableProvider provider175;

    public final InjectableProvider provider176;

    public final InjectableProvider provider177;

    public final InjectableProvider provider178;

    public final InjectableProvider provider179;

    public final InjectableProvider provider180;

    public final InjectableProvider provider181;

    public final InjectableProvider provider182;

    public final InjectableProvider provider183;

    public final InjectableProvider provider184;

    public final InjectableProvider provider185;

    public final SwitchingProvider provider186;

    public final InjectableProvider provider187;

    public final InjectableProvider provider188;

    public final InjectableProvider provider189;

    public final InjectableProvider provider190;

    public final InjectableProvider provider191;

    public final InjectableProvider provider192;

    public final SwitchingProvider provider193;

    public final SwitchingProvider provider194;

    public final InjectableProvider provider195;

    public final SwitchingProvider provider196;

    public final InjectableProvider provider197;

    public final InjectableProvider provider198;

    public final InjectableProvider provider199;

    public final InjectableProvider provider200;

    public final InjectableProvider provider201;

    public final InjectableProvider provider202;

    public final InjectableProvider provider203;

    public final InjectableProvider provider204;

    public final InjectableProvider provider205;

    public final InjectableProvider provider206;

    public final InjectableProvider provider207;

    public final InjectableProvider provider208;

    /**
     * Bare SwitchingProvider created after the three bare entries 210, 211 and 212.
     */
    public final SwitchingProvider provider209;

    public final SwitchingProvider provider210;

    public final SwitchingProvider provider211;

    public final SwitchingProvider provider212;

    public final SwitchingProvider provider213;

    public final InjectableProvider provider214;

    public final InjectableProvider provider215;

    public final InjectableProvider provider216;

    public final InjectableProvider provider217;

    public final InjectableProvider provider218;

    public final InjectableProvider provider219;

    public final InjectableProvider provider220;

    public final InjectableProvider provider221;

    public final InjectableProvider provider222;

    public final InjectableProvider provider223;

    public final InjectableProvider provider224;

    /**
     * Bare SwitchingProvider created inside the final run, before ListHasher provider215.
     */
    public final SwitchingProvider provider225;

    /**
     * Bare SwitchingProvider created just before provider215 and provider213, which are the last
     * two assignments.
     */
    public final SwitchingProvider provider226;

    /**
     * Builds every provider field in one fixed sequence. appComponentImpl and this are the first
     * two arguments of every factory call here. The sequence is split into runs, and each run ends
     * with a bare SwitchingProvider whose number is lower than those of the entries before it in
     * the run. For example, 2, then 1, then 0.
     */
    public ViewModelDependencies(AppComponent appComponentImpl, SubComponent termsConditionActivitySubcomponentImpl, n0_2 matchOptions) {

    // Stored before any provider is created, so it already holds the caller's value when the first
    // provider receives this.
    this.matchOptions = matchOptions;


    // Because this is handed to each provider while the constructor is still running, any field
    // read through it before its own assignment line is still null. The textual order below is
    // therefore the order in which fields become non-null, and it should be kept when entries are
    // added or moved. The first run creates scoped 2, then ListHasher 1, then bare 0, and each id
    // matches the field it fills.
    provider2 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 2));

    // ListHasher.providerOf gets the same AppComponent and this as a SwitchingProvider would, plus
    // id 1. Its result is assigned to an InjectableProvider field.
    provider1 = ListHasher.providerOf(appComponentImpl, this, 1);

    provider0 = new SwitchingProvider(appComponentImpl, this, 0);

    // Repeats the three-step shape of the first run with ids 5, 4 and 3. The runs for 8 to 6, 11
    // to 9 and 14 to 12 follow the same shape.
    provider5 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 5));

    provider4 = ListHasher.providerOf(appComponentImpl, this, 4);

    provider3 = new SwitchingProvider(appComponentImpl, this, 3);

    provider8 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 8));

    provider7 = ListHasher.providerOf(appComponentImpl, this, 7);

    provider6 = new SwitchingProvider(appComponentImpl, this, 6);

    provider11 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 11));

    provider10 = ListHasher.providerOf(appComponentImpl, this, 10);

    provider9 = new SwitchingProvider(appComponentImpl, this, 9);

    provider14 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 14));

    provider13 = ListHasher.providerOf(appComponentImpl, this, 13);

    provider12 = new SwitchingProvider(appComponentImpl, this, 12);

    // This run differs from the ones before it. Entries 16 to 19 are all bare SwitchingProviders,
    // 15 comes last, and there is no scoped or ListHasher entry.
    provider16 = new SwitchingProvider(appComponentImpl, this, 16);

    provider17 = new SwitchingProvider(appComponentImpl, this, 17);

    provider18 = new SwitchingProvider(appComponentImpl, this, 18);

    provider19 = new SwitchingProvider(appComponentImpl, this, 19);

    provider15 = new SwitchingProvider(appComponentImpl, this, 15);

    // Same three-step shape as the first run, with ids 22, 21 and 20.
    provider22 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 22));

    provider21 = ListHasher.providerOf(appComponentImpl, this, 21);

    provider20 = new SwitchingProvider(appComponentImpl, this, 20);

    // The run closing with provider23 has one scoped entry (26) and four ListHasher entries
    // created in the order 25, 27, 28, 24. Only this textual order, not the numbers, decides which
    // field is set first.
    provider26 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 26));

    provider25 = ListHasher.providerOf(appComponentImpl, this, 25);

    provider27 = ListHasher.providerOf(appComponentImpl, this, 27);

    provider28 = ListHasher.providerOf(appComponentImpl, this, 28);

    provider24 = ListHasher.providerOf(appComponentImpl, this, 24);

    provider23 = new SwitchingProvider(appComponentImpl, this, 23);

    // Starts the longest run, ending with provider29. It mixes scoped entries 32, 34, 37, 41, 51,
    // 53 and 55 with ListHasher entries and with bare entries 39, 45, 46 and 47.
    provider32 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 32));

    provider31 = ListHasher.providerOf(appComponentImpl, this, 31);

    provider34 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 34));

    provider33 = ListHasher.providerOf(appComponentImpl, this, 33);

    provider35 = ListHasher.providerOf(appComponentImpl, this, 35);

    provider37 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 37));

    provider36 = ListHasher.providerOf(appComponentImpl, this, 36);

    provider38 = ListHasher.providerOf(appComponentImpl, this, 38);

    // Bare entry placed inside the run rather than at its end, after ListHasher provider38.
    provider39 = new SwitchingProvider(appComponentImpl, this, 39);

    provider41 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 41));

    provider40 = ListHasher.providerOf(appComponentImpl, this, 40);

    provider43 = ListHasher.providerOf(appComponentImpl, this, 43);

    provider44 = ListHasher.providerOf(appComponentImpl, this, 44);

    provider42 = ListHasher.providerOf(appComponentImpl, this, 42);

    // Three bare SwitchingProviders in a row, 45 to 47, still inside the run that ends with
    // provider29.
    provider45 = new SwitchingProvider(appComponentImpl, this, 45);

    provider46 = new SwitchingProvider(appComponentImpl, this, 46);

    provider47 = new SwitchingProvider(appComponentImpl, this, 47);

    provider48 = ListHasher.providerOf(appComponentImpl, this, 48);

    provider49 = ListHasher.providerOf(appComponentImpl, this, 49);

    provider51 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 51));

    provider50 = ListHasher.providerOf(appComponentImpl, this, 50);

    provider53 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 53));

    provider52 = ListHasher.providerOf(appComponentImpl, this, 52);

    provider55 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 55));

    provider54 = ListHasher.providerOf(appComponentImpl, this, 54);

    provider56 = ListHasher.providerOf(appComponentImpl, this, 56);

    provider57 = ListHasher.providerOf(appComponentImpl, this, 57);

    // As with 1 before 0 and 4 before 3, the ListHasher entry numbered one above the closing bare
    // provider comes right before it.
    provider30 = ListHasher.providerOf(appComponentImpl, this, 30);

    provider29 = new SwitchingProvider(appComponentImpl, this, 29);

    // A run without a scoped entry: ListHasher 61, 60 and 59, then bare 58.
    provider61 = ListHasher.providerOf(appComponentImpl, this, 61);

    provider60 = ListHasher.providerOf(appComponentImpl, this, 60);

    provider59 = ListHasher.providerOf(appComponentImpl, this, 59);

    provider58 = new SwitchingProvider(appComponentImpl, this, 58);

    // Bare 64 stands alone. Next come ListHasher 65 with bare 66, and ListHasher 67 with bare 68.
    provider64 = new SwitchingProvider(appComponentImpl, this, 64);

    provider65 = ListHasher.providerOf(appComponentImpl, this, 65);

    provider66 = new SwitchingProvider(appComponentImpl, this, 66);

    provider67 = ListHasher.providerOf(appComponentImpl, this, 67);

    provider68 = new SwitchingProvider(appComponentImpl, this, 68);

    // The run ending with provider62 creates scoped 70 and 72 with their ListHasher partners 69
    // and 71, then ListHasher 63.
    provider70 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 70));

    provider69 = ListHasher.providerOf(appComponentImpl, this, 69);

    provider72 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 72));

    provider71 = ListHasher.providerOf(appComponentImpl, this, 71);

    provider63 = ListHasher.providerOf(appComponentImpl, this, 63);

    provider62 = new SwitchingProvider(appComponentImpl, this, 62);

    // Two bare SwitchingProviders in a row, 74 then 73, with nothing else in between.
    provider74 = new SwitchingProvider(appComponentImpl, this, 74);

    provider73 = new SwitchingProvider(appComponentImpl, this, 73);

    // The run ending with provider75 creates scoped 78 and 80, then ListHasher entries 77, 81, 82,
    // 83, 79 and 76. So 81 to 83 exist before the lower-numbered 79 and 76.
    provider78 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 78));

    provider77 = ListHasher.providerOf(appComponentImpl, this, 77);

    provider80 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 80));

    provider81 = ListHasher.providerOf(appComponentImpl, this, 81);

    provider82 = ListHasher.providerOf(appComponentImpl, this, 82);

    provider83 = ListHasher.providerOf(appComponentImpl, this, 83);

    provider79 = ListHasher.providerOf(appComponentImpl, this, 79);

    provider76 = ListHasher.providerOf(appComponentImpl, this, 76);

    provider75 = new SwitchingProvider(appComponentImpl, this, 75);

    // The run ending with provider84 has scoped entries 87, 89, 91 and 94, each followed by a
    // ListHasher entry numbered one lower.
    provider87 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 87));

    provider86 = ListHasher.providerOf(appComponentImpl, this, 86);

    provider89 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 89));

    provider88 = ListHasher.providerOf(appComponentImpl, this, 88);

    provider91 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 91));

    provider90 = ListHasher.providerOf(appComponentImpl, this, 90);

    provider92 = ListHasher.providerOf(appComponentImpl, this, 92);

    provider94 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 94));

    provider93 = ListHasher.providerOf(appComponentImpl, this, 93);

    // ListHasher entries 95 to 103 are created in numeric order, with no scoped entry between
    // them.
    provider95 = ListHasher.providerOf(appComponentImpl, this, 95);

    provider96 = ListHasher.providerOf(appComponentImpl, this, 96);

    provider97 = ListHasher.providerOf(appComponentImpl, this, 97);

    provider98 = ListHasher.providerOf(appComponentImpl, this, 98);

    provider99 = ListHasher.providerOf(appComponentImpl, this, 99);

    provider100 = ListHasher.providerOf(appComponentImpl, this, 100);

    provider101 = ListHasher.providerOf(appComponentImpl, this, 101);

    provider102 = ListHasher.providerOf(appComponentImpl, this, 102);

    provider103 = ListHasher.providerOf(appComponentImpl, this, 103);

    // ListHasher 85 is the last entry before the bare SwitchingProvider that closes this run.
    provider85 = ListHasher.providerOf(appComponentImpl, this, 85);

    provider84 = new SwitchingProvider(appComponentImpl, this, 84);

    // The run ending with provider104 creates scoped 106, ListHasher 107, 108, 109 and 105, then
    // bare 104.
    provider106 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 106));

    provider107 = ListHasher.providerOf(appComponentImpl, this, 107);

    provider108 = ListHasher.providerOf(appComponentImpl, this, 108);

    provider109 = ListHasher.providerOf(appComponentImpl, this, 109);

    provider105 = ListHasher.providerOf(appComponentImpl, this, 105);

    provider104 = new SwitchingProvider(appComponentImpl, this, 104);

    // Four-step run: scoped 113, ListHasher 112 and 111, then bare 110.
    provider113 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 113));

    provider112 = ListHasher.providerOf(appComponentImpl, this, 112);

    provider111 = ListHasher.providerOf(appComponentImpl, this, 111);

    provider110 = new SwitchingProvider(appComponentImpl, this, 110);

    // Bare 116 comes first. The run then continues with scoped 118 and 120, their ListHasher
    // partners 117 and 119, ListHasher 115, and bare 114.
    provider116 = new SwitchingProvider(appComponentImpl, this, 116);

    provider118 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 118));

    provider117 = ListHasher.providerOf(appComponentImpl, this, 117);

    provider120 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 120));

    provider119 = ListHasher.providerOf(appComponentImpl, this, 119);

    provider115 = ListHasher.providerOf(appComponentImpl, this, 115);

    provider114 = new SwitchingProvider(appComponentImpl, this, 114);

    // Two-step run: ListHasher 122, then bare 121.
    provider122 = ListHasher.providerOf(appComponentImpl, this, 122);

    provider121 = new SwitchingProvider(appComponentImpl, this, 121);

    // Three-step run with ids 125, 124 and 123, in the same shape as the first run.
    provider125 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 125));

    provider124 = ListHasher.providerOf(appComponentImpl, this, 124);

    provider123 = new SwitchingProvider(appComponentImpl, this, 123);

    // Scoped entries are paired with a bare SwitchingProvider one number lower: 128 then 127, and
    // 130 then 129. Scoped 133 and 132 and bare 131 follow, and bare 126 comes last.
    provider128 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 128));

    provider127 = new SwitchingProvider(appComponentImpl, this, 127);

    provider130 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 130));

    provider129 = new SwitchingProvider(appComponentImpl, this, 129);

    provider133 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 133));

    provider132 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 132));

    provider131 = new SwitchingProvider(appComponentImpl, this, 131);

    // Closes the run that began with provider128, after every entry from 127 to 133 exists.
    provider126 = new SwitchingProvider(appComponentImpl, this, 126);

    // Run with ids 136, 137, 135 and 134: one scoped entry, two ListHasher entries, then the bare
    // closer.
    provider136 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 136));

    provider137 = ListHasher.providerOf(appComponentImpl, this, 137);

    provider135 = ListHasher.providerOf(appComponentImpl, this, 135);

    provider134 = new SwitchingProvider(appComponentImpl, this, 134);

    // Three bare SwitchingProviders, created in the order 139, 140, 138.
    provider139 = new SwitchingProvider(appComponentImpl, this, 139);

    provider140 = new SwitchingProvider(appComponentImpl, this, 140);

    provider138 = new SwitchingProvider(appComponentImpl, this, 138);

    // Three-step run with ids 143, 142 and 141.
    provider143 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 143));

    provider142 = ListHasher.providerOf(appComponentImpl, this, 142);

    provider141 = new SwitchingProvider(appComponentImpl, this, 141);

    // Run ending with bare 144, which holds scoped 146 and 148, each followed by a bare entry one
    // number lower.
    provider146 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 146));

    provider145 = new SwitchingProvider(appComponentImpl, this, 145);

    provider148 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 148));

    provider147 = new SwitchingProvider(appComponentImpl, this, 147);

    provider144 = new SwitchingProvider(appComponentImpl, this, 144);

    // The run ending with provider149 creates scoped 152 and 154, then ListHasher 151, 153, 155
    // and 150.
    provider152 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 152));

    provider151 = ListHasher.providerOf(appComponentImpl, this, 151);

    provider154 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 154));

    provider153 = ListHasher.providerOf(appComponentImpl, this, 153);

    provider155 = ListHasher.providerOf(appComponentImpl, this, 155);

    provider150 = ListHasher.providerOf(appComponentImpl, this, 150);

    provider149 = new SwitchingProvider(appComponentImpl, this, 149);

    // Three consecutive three-step runs follow, with ids 158 to 156, 161 to 159, and 164 to 162.
    // In the last of these, both 163 and 162 are bare.
    provider158 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 158));

    provider157 = ListHasher.providerOf(appComponentImpl, this, 157);

    provider156 = new SwitchingProvider(appComponentImpl, this, 156);

    provider161 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 161));

    provider160 = ListHasher.providerOf(appComponentImpl, this, 160);

    provider159 = new SwitchingProvider(appComponentImpl, this, 159);

    provider164 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 164));

    provider163 = new SwitchingProvider(appComponentImpl, this, 163);

    provider162 = new SwitchingProvider(appComponentImpl, this, 162);

    // Three scoped entries are created back to back: 169, 170 and 168.
    provider169 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 169));

    provider170 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 170));

    provider168 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 168));

    // ListHasher 167, then scoped 172 with ListHasher 171, then ListHasher 166, before bare 165
    // closes the run.
    provider167 = ListHasher.providerOf(appComponentImpl, this, 167);

    provider172 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 172));

    provider171 = ListHasher.providerOf(appComponentImpl, this, 171);

    provider166 = ListHasher.providerOf(appComponentImpl, this, 166);

    provider165 = new SwitchingProvider(appComponentImpl, this, 165);

    // The run ending with provider173 creates scoped 176, 178, 181 and 184, interleaved with
    // ListHasher entries. It finishes with ListHasher 183 and 174.
    provider176 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 176));

    provider175 = ListHasher.providerOf(appComponentImpl, this, 175);

    provider178 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 178));

    provider179 = ListHasher.providerOf(appComponentImpl, this, 179);

    provider177 = ListHasher.providerOf(appComponentImpl, this, 177);

    provider181 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 181));

    provider182 = ListHasher.providerOf(appComponentImpl, this, 182);

    provider180 = ListHasher.providerOf(appComponentImpl, this, 180);

    provider184 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 184));

    provider185 = ListHasher.providerOf(appComponentImpl, this, 185);

    provider183 = ListHasher.providerOf(appComponentImpl, this, 183);

    provider174 = ListHasher.providerOf(appComponentImpl, this, 174);

    provider173 = new SwitchingProvider(appComponentImpl, this, 173);

    // The run ending with provider186 creates scoped 189 and 191, then ListHasher entries 188,
    // 192, 190 and 187.
    provider189 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 189));

    provider188 = ListHasher.providerOf(appComponentImpl, this, 188);

    provider191 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 191));

    provider192 = ListHasher.providerOf(appComponentImpl, this, 192);

    provider190 = ListHasher.providerOf(appComponentImpl, this, 190);

    provider187 = ListHasher.providerOf(appComponentImpl, this, 187);

    provider186 = new SwitchingProvider(appComponentImpl, this, 186);

    // Scoped 195 is followed by two bare SwitchingProviders, 194 and 193.
    provider195 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 195));

    provider194 = new SwitchingProvider(appComponentImpl, this, 194);

    provider193 = new SwitchingProvider(appComponentImpl, this, 193);

    // The run ending with provider196 creates scoped 199 and 201, then ListHasher 198, 202 to 208,
    // 200 and 197.
    provider199 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 199));

    provider198 = ListHasher.providerOf(appComponentImpl, this, 198);

    provider201 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 201));

    provider202 = ListHasher.providerOf(appComponentImpl, this, 202);

    provider203 = ListHasher.providerOf(appComponentImpl, this, 203);

    provider204 = ListHasher.providerOf(appComponentImpl, this, 204);

    provider205 = ListHasher.providerOf(appComponentImpl, this, 205);

    provider206 = ListHasher.providerOf(appComponentImpl, this, 206);

    provider207 = ListHasher.providerOf(appComponentImpl, this, 207);

    provider208 = ListHasher.providerOf(appComponentImpl, this, 208);

    provider200 = ListHasher.providerOf(appComponentImpl, this, 200);

    provider197 = ListHasher.providerOf(appComponentImpl, this, 197);

    provider196 = new SwitchingProvider(appComponentImpl, this, 196);

    // Bare entries 210, 211 and 212 are created before bare 209, with no other form in between.
    provider210 = new SwitchingProvider(appComponentImpl, this, 210);

    provider211 = new SwitchingProvider(appComponentImpl, this, 211);

    provider212 = new SwitchingProvider(appComponentImpl, this, 212);

    provider209 = new SwitchingProvider(appComponentImpl, this, 209);

    // The final run ends with provider213. It creates ListHasher 214 and 216 to 221, scoped 223,
    // ListHasher 222 and 224, bare 225 and 226, then ListHasher 215.
    provider214 = ListHasher.providerOf(appComponentImpl, this, 214);

    provider216 = ListHasher.providerOf(appComponentImpl, this, 216);

    provider217 = ListHasher.providerOf(appComponentImpl, this, 217);

    provider218 = ListHasher.providerOf(appComponentImpl, this, 218);

    provider219 = ListHasher.providerOf(appComponentImpl, this, 219);

    provider220 = ListHasher.providerOf(appComponentImpl, this, 220);

    provider221 = ListHasher.providerOf(appComponentImpl, this, 221);

    provider223 = ScopedProvider.scopedOf(new SwitchingProvider(appComponentImpl, this, 223));

    provider222 = ListHasher.providerOf(appComponentImpl, this, 222);

    provider224 = ListHasher.providerOf(appComponentImpl, this, 224);

    provider225 = new SwitchingProvider(appComponentImpl, this, 225);

    provider226 = new SwitchingProvider(appComponentImpl, this, 226);

    provider215 = ListHasher.providerOf(appComponentImpl, this, 215);

    // Last assignment in the constructor. After it, matchOptions and all 227 provider fields hold
    // their final values.
    provider213 = new SwitchingProvider(appComponentImpl, this, 213);
  }
}
