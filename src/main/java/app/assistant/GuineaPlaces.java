/*
 * Holds fixed lists of place names: communes, quarters and landmarks of Conakry, towns and
 * localities across Guinea, cities abroad, and one name that sits in two of those lists. Every
 * entry is in lower case, so text has to be lowered before an exact comparison can match. Spelling
 * variants are stored side by side as separate entries, such as "belle vue" and "bellevue", "km
 * 36" and "kilomètre 36", or accented and plain forms like "boké" and "boke". A variant that is
 * not listed does not match exactly: "genève" appears only with its accent, so "geneve" is absent.
 */
package app.assistant;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Declared abstract and holding only static fields, it is read through the class and not
 * instantiated directly. Some names belong to more than one list. "tanéné" is in both
 * quartiersConakry and prefectures, and prefectures also has the grave-accent form "tanènè".
 * "madina" is a Conakry quarter, while "timbi madina" is a prefecture entry. Near spellings are
 * split across lists: "dar es salam" and "dar-es-salam" are Conakry quarters, while "dar es
 * salaam" is among the foreign cities. "conakry" itself is in prefectures, not in
 * quartiersConakry.
 */
public abstract class GuineaPlaces {

    //////// ANCHOR ui : quartiers — Conakry
    //////// ----------------------------

    /**
     * Communes, quartiers et repères de Conakry, en minuscules.
     */
    public static final List<String> quartiersConakry = CollectionsKt.listOf(new String[]{
        "kaloum", "dixinn", "matam", "ratoma", "matoto",
        "boulbinet", "sandervalia", "tombo", "coronthie", "manquepas",
        "almamya", "koul\u00e9wondy", "sans fil", "landr\u00e9ah", "temenetaye", "belle vue", "bellevue",
        "cameroun", "dixinn port", "dixinn centre",
        "mini\u00e8re", "kenien", "madina", "bonfi", "boussoura", "hermakono", "matam centre",
        "carri\u00e8re", "fotoba", "donka", "kip\u00e9", "nongo", "taouyah", "kaporo",
        "lambanyi", "ratoma centre", "sonfonia", "hamdallaye", "cosa",
        "kobaya", "dar es salam", "dar-es-salam", "koloma", "mariama",
        "matoto centre", "dabondy", "simbaya", "kissosso", "enta", "yimbaya", "sangoyah",
        "tombolia", "tan\u00e9n\u00e9", "wanindara", "cimenterie",
        "gbessia", "port", "aviation", "a\u00e9roport", "gbessia port",
        "universit\u00e9", "march\u00e9 niger", "march\u00e9 madina", "palais", "stade 28 septembre",
        "pont 8 novembre", "bambeto", "kilom\u00e8tre 36", "km 36", "prince"
    });

    //////// ANCHOR ui : préfectures
    //////// ----------------------

    /**
     * Villes et localités de Guinée, avec et sans accents.
     */
    public static final List<String> prefectures = CollectionsKt.listOf(new String[]{
        "bok\u00e9", "boke", "kamsar", "sangar\u00e9di", "sangaredi",
        "boffa", "mankountan", "dubr\u00e9ka", "dubreka", "tan\u00e9n\u00e9", "for\u00e9cariah", "forecariah",
        "benty", "farmoreah", "fria", "kimbo", "kindia",
        "mambia", "kolent\u00e9", "coyah", "man\u00e9ah", "wonkifong",
        "t\u00e9lim\u00e9l\u00e9", "telimele", "gougoudj\u00e9", "mamou",
        "timbo", "por\u00e9daka", "dalaba",
        "mitty", "pita", "timbi madina", "timbi touni",
        "maci", "donghol touma", "lab\u00e9", "labe",
        "popodara", "tountouroun", "l\u00e9louma", "lelouma",
        "sagal\u00e9", "tougu\u00e9", "tougue", "kolangui", "fatako", "koubia", "pilimini",
        "mali", "mali ville", "yemb\u00e9ren", "gayah",
        "koundara", "youkounkoun", "sar\u00e9boid\u00e9", "gaoual", "touba", "koumbia",
        "kankan", "nabaya", "tokounou", "bat\u00e8 nabaya",
        "siguiri", "doko", "kintinian", "niandankoro",
        "kouroussa", "baro", "doura",
        "mandiana", "morodou", "kondianakoro",
        "k\u00e9rouan\u00e9", "kerouane", "banankoro",
        "koumandou", "dabola", "arfamoussaya", "bissikrima",
        "dinguiraye", "kalinko", "lansanaya",
        "faranah", "tiro", "banian", "songoyah",
        "nz\u00e9r\u00e9kor\u00e9", "nzerekore", "n'z\u00e9r\u00e9kor\u00e9",
        "gou\u00e9ck\u00e9", "gu\u00e9ck\u00e9dou", "gueckedou", "t\u00e9koulo", "nongoa", "macenta",
        "s\u00e9r\u00e9dou", "balizia",
        "kissidougou", "gbangbadou", "fermessadou",
        "lola", "bossou", "n'zoo", "yomou", "bheeta",
        "di\u00e9ck\u00e9", "beyla", "boola", "sinko",
        "kamsar port", "katougouma", "kolaboui", "linsan", "sougu\u00e9ta",
        "maf\u00e9rinyah", "tan\u00e8n\u00e8", "conakry"
    });

    //////// ANCHOR ui : villes — reste du monde
    //////// -----------

    /**
     * Villes hors de Guinée, avec et sans accents.
     */
    public static final List<String> villes = CollectionsKt.listOf(new String[]{
        // France
        "paris", "lyon", "marseille", "toulouse", "nice",
        "bordeaux", "lille", "strasbourg", "nantes", "montpellier",
        "rennes", "grenoble", "rouen", "toulon", "dijon",
        "angers", "saint-\u00e9tienne", "le havre", "reims", "saint-denis",
        "montreuil", "argenteuil", "metz", "besan\u00e7on", "orl\u00e9ans",
        "mulhouse", "caen", "perpignan", "boulogne", "amiens",
        "limoges", "tours", "clermont-ferrand", "villeurbanne", "aix-en-provence",
        "brest", "le mans", "pau", "la rochelle",
        // Belgique
        "bruxelles", "anvers", "li\u00e8ge", "gand", "charleroi", "namur",
        // Suisse
        "gen\u00e8ve", "zurich", "lausanne", "berne", "b\u00e2le",
        // Canada
        "montreal", "montr\u00e9al", "toronto", "ottawa", "qu\u00e9bec", "vancouver", "calgary",
        // États-Unis
        "new york", "washington", "los angeles", "chicago", "houston", "miami", "atlanta",
        "dallas", "san francisco", "boston", "philadelphia", "detroit", "seattle", "denver",
        "baltimore", "newark",
        // Royaume-Uni
        "londres", "london", "manchester", "birmingham", "liverpool", "glasgow", "edinburgh",
        // Espagne
        "madrid", "barcelone", "barcelona", "s\u00e9ville", "valence",
        // Italie
        "rome", "roma", "milan", "naples", "turin",
        // Allemagne
        "berlin", "munich", "francfort", "frankfurt", "hambourg",
        "cologne", "d\u00fcsseldorf",
        // Pays-Bas
        "amsterdam", "rotterdam", "la haye",
        // Portugal
        "lisbonne", "porto",
        // Turquie
        "istanbul", "ankara",
        // Moyen-Orient
        "dubai", "duba\u00ef", "abu dhabi", "doha", "riyad", "djeddah", "jeddah",
        // Afrique
        "dakar", "thi\u00e8s", "saint-louis", "ziguinchor", "kaolack",
        "abidjan", "bouak\u00e9", "yamoussoukro", "san pedro", "korhogo",
        "bamako", "sikasso", "mopti", "s\u00e9gou", "tombouctou",
        "ouagadougou", "bobo-dioulasso",
        "lom\u00e9", "kara", "cotonou", "porto-novo", "accra",
        "kumasi", "tamale", "freetown",
        "bo", "kenema", "monrovia", "banjul", "serekunda", "bissau",
        "niamey", "maradi", "zinder", "abuja", "lagos",
        "kano", "ibadan", "port harcourt",
        "nouakchott", "praia",
        "douala", "yaound\u00e9", "libreville", "brazzaville", "pointe-noire",
        "kinshasa", "lubumbashi", "bangui",
        "nairobi", "mombasa", "dar es salaam", "dodoma",
        "kampala", "addis-abeba", "addis ababa", "kigali",
        "casablanca", "rabat", "marrakech", "f\u00e8s", "tanger", "tunis", "sfax",
        "alger", "oran", "constantine",
        "le caire", "alexandrie", "tripoli",
        "johannesburg", "le cap", "cape town", "durban", "pretoria",
        "luanda", "maputo",
        // Asie
        "p\u00e9kin", "beijing", "shanghai", "guangzhou", "shenzhen", "hong kong",
        "tokyo", "osaka",
        "singapour", "singapore", "kuala lumpur", "bangkok",
        "mumbai", "delhi", "new delhi",
        // Amérique du Sud
        "s\u00e3o paulo", "sao paulo", "rio de janeiro",
        "buenos aires", "bogota",
        // Australie
        "sydney", "melbourne"
    });

    //////// ANCHOR ui : tanene
    //////// -------------

    // Nom présent à la fois dans les quartiers de Conakry et dans les localités de Guinée.
    public static final List<String> tanene = CollectionsKt.listOf("tan\u00e9n\u00e9");
}
