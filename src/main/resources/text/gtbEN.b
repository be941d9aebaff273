Ask
Hand speed
Language
Exit
Ask the board
Fast
Normal
Slow
English
Русский
Your question
OK
