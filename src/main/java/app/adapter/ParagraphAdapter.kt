package app.adapter

// The verse list's adapter under the name its bookmark rows use.
typealias ParagraphAdapter = VerseAdapter
