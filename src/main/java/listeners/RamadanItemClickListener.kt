package listeners

// Screens whose Ramadan article rows open the article
interface RamadanItemClickListener
