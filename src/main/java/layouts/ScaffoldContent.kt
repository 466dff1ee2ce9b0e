package layouts

/** What a padded page shows above its content: its [titre]. */
class ScaffoldContent(val titre: String)
